/*
 * Wraps a single list of string-to-string maps; the field starts null.
 */
package com.bm.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsSpecLs {

	public ArrayList<HashMap<String, String>> spId;
}

/*
 * Serializable holder of parent and child ids with a grade key and value.
 */
package com.bm.entity;

import java.io.Serializable;

public class Level implements Serializable {
	public String childId;
	public String parentId;
	public String gradeKey;
	public String gradeValue;
}

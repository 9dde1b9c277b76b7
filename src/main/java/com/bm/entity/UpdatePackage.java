/*
 * Holds an update's download url and version, both as strings.
 */
package com.bm.entity;

/*
 * 升级
 */
public class UpdatePackage {
	public String url;
	public String version;

}

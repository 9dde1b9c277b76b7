package com.bm.entity;

public class Level {
	/**
	 * Held by User.grand; every field defaults to null until set.
	 */
	public String childId;
	public String parentId;
	public String gradeKey;
	public String gradeValue;
}

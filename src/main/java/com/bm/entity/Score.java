/*
 * Serializable holder for one store rating tied to an order and a member; sevalScores is a float
 * and the rest are strings.
 */
package com.bm.entity;

import java.io.Serializable;

/*
 * 积分
 */
public class Score implements Serializable {
	private static final long serialVersionUID = -5867982982191192461L;
	public String sevalId;
	public String sevalOrderid;
	public String sevalOrderno;
	public String sevalMemberid;
	public String sevalMembername;
	public String sevalStoreid;
	public String sevalStorename;
	public String sevalType;
	public float sevalScores;
	public String sevalAddtime;

}

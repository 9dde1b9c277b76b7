/*
 * Holds one member's account balances and predeposit log fields; every field is a string, so
 * amounts must be parsed before doing arithmetic on them.
 */
package com.bm.entity;

/*
 * 我的账户
 */
public class MyAccount {

	public String memberId;
	public String availablePredeposit;
	public String freezePredeposit;
	public String allIncome;

	public String withdrawCashFinish;
	public String withdrawCashDuning;

	public String unconfirmedMoney;

	public String pdlogType;

	public String pdlogAddtime;

	public String pdlogPrice;
	public String pdlogStage;

	public String pdlogDesc;
	public String pdlogMemberid;
	public String pdlogMembername;

	public String pdlogId;
}

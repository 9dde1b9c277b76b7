/*
 * Plain holder of bank card details for a member, with a selection marker.
 */
package com.bm.entity;

/*
 * 银行卡实体类
 */
public class BankCard {
	public String bankcardId;
	public String bankcardUsername;
	public String bankcardAccount;
	public String bankcardBankname;
	public String bankcardType;
	public String memberId;

	/**
	 * Starts at 0 for each new instance.
	 */
	public int isSelect = 0;
}

/*
 * Serializable profile of one member, made up mostly of strings, including its flags and amounts,
 * with a nested Level, DeliveryAddress and Store. The flags and amounts must be compared or parsed
 * as text.
 */
package com.bm.entity;

import java.io.Serializable;

/*
 * 个人中心
 */
public class User implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks deserialization of User objects written earlier.
	 */
	private static final long serialVersionUID = -7819498102619483872L;
	/**
	 * Flags such as this one, memberSex, informAllow and isAllowtalk hold digit codes in strings,
	 * so "1" must be compared as text, not as an int.
	 */
	public String isBuy; // 是否购买过商品,0为未买, 1为已买
	public String key; // 登录标示
	public String freightDiscount; // 免费运费门槛
	public String storeId;
	public String informAllow; // 接受举报通知，1开启，0关闭
	public String memberWw; // 旺旺账号
	public String memberQq; // QQ账号
	public String memberLoginIp; // 登录ip
	public String memberAvatar; // 头像地址
	public String memberBirthday; // 生日
	public String memberSex; // 性别,0为保密, 1为男，2为女
	public String memberPoints; // 积分
	public String memberCredit; // 信用
	public String memberGoldnum; // 购物金币
	public String memberId;
	public String memberName;
	public String memberPasswd;
	public String memberEmail;
	public String memberQqopenid;
	public String memberQqinfo;
	public String memberSinaopenid;
	public String memberSinainfo;
	public String memberTruename;
	public String memberAreaid;
	public String memberCityid;
	public String memberProvinceid;
	public String memberAreainfo;
	public String memberMobile;  // 手机
	public String memberState;
	public String memberTime;
	public String memberSnsvisitnum;
	public String memberOldLoginTime;
	public String memberLoginTime;
	public String memberLoginNum;
	public String memberGoldnumcount;
	public String memberGoldnumminus;
	/**
	 * Amounts are strings, so they must be parsed before doing arithmetic on them.
	 */
	public String availablePredeposit; // 预存款可用金额
	public String freezePredeposit; // 预存款冻结金额
	public String isAllowtalk; // 是否允许举报,1为允许,0为禁止
	public String memberOldLoginIp;
	public String isStore;
	public String isExist;
	
	/**
	 * Level, DeliveryAddress and Store all implement Serializable, so these references can be
	 * serialized together with the user.
	 */
	public Level grand;			// 用户级别分类
	public DeliveryAddress address;
	public Store store;

	
}

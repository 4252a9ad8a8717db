/*
 * Response for a red-packet draw: the shared ResponseBody fields plus the draw code, the amount
 * received and the packet time.
 */
package com.privanex.entity;

public class ShakeBonusDoingEntity extends ResponseBody{ 
	
     private  String  code;    //(string)：发红包类型(RANDOM_PLAZA:摇红包入口，像摇一摇某个间隔摇到红包，VISIT_DAREN:访问达人随机领取)
     /**
      * Boxed Long, so a missing amount stays null, and unboxing it to a primitive throws
      * NullPointerException.
      */
     private Long    redPacketMoney;//(int,optional): 领取红包金额 ,
     private String  redPaperTime; //(string,optional): 当前红包时间 ,
     
     
	public String getCode() {
		return code;
	}
	
	public Long getRedPacketMoney() {
		return redPacketMoney;
	}
	
	public String getRedPaperTime() {
		return redPaperTime;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setRedPacketMoney(Long redPacketMoney) {
		this.redPacketMoney = redPacketMoney;
	}
	
	public void setRedPaperTime(String redPaperTime) {
		this.redPaperTime = redPaperTime;
	}
     
     
     
}

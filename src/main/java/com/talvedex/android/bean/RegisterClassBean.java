/*
 * Holds registration and invitation details as plain String fields with a getter and setter each
 * and only the implicit no-argument constructor. Unlike ClassBean or PushBean it does not
 * implement Serializable, so writing it with Java serialization throws NotSerializableException.
 */
package com.talvedex.android.bean;

/**
 *注册行政班级Bean
 *  
 */
public class RegisterClassBean {

	private String cname;//注册班级名称
	private String schcode;//注册学校编号
	private String schname;//注册学校名称
	private String dname;//注册学段名称
	/**
	 * The type codes here and in invitationType and state are Strings, so they must be compared
	 * with equals rather than ==, and an unset field is null rather than any code.
	 */
	private String registerType;// 0 注册的是  行政班   1注册   备课班
    private String invitationType;  //1  邀请加班   2 头像申请
    
    private String classname;//邀请加入的班级名称
    private String pname;//邀请加入人的名称
    private String invitation;//邀请码
    /**
     * Set and read independently of classname; nothing here keeps the two in step.
     */
    private String classcode;//班级的unikey
    private String state; //头像申请的状态，  状态：1邀请  2同意  3拒绝
    
	public String getSchcode() {
		return schcode;
	}
	public void setSchcode(String schcode) {
		this.schcode = schcode;
	}
	public String getInvitationType() {
		return invitationType;
	}
	public void setInvitationType(String invitationType) {
		this.invitationType = invitationType;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getInvitation() {
		return invitation;
	}
	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}
	public String getClasscode() {
		return classcode;
	}
	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getSchname() {
		return schname;
	}
	public void setSchname(String schname) {
		this.schname = schname;
	}
	public String getDname() {
		return dname;
	}
	public void setDname(String dname) {
		this.dname = dname;
	}
	public String getRegisterType() {
		return registerType;
	}
	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
}

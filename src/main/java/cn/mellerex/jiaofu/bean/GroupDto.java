/*
 * Holder for a class group's details. name and session_id are public fields and the rest are set
 * through setters. Of the private fields, only id has a getter, so only id can be read back
 * through this class.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 班级群
 */
public class GroupDto {
	private int type;
	private String id;
	public String name;
	/** 易信群id */
	public String session_id;
	private int memberCount;
	private String notice;
	private String introduction;
	private String pic;
	private String school;

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setSchool(String school) {
		this.school = school;
	}
}

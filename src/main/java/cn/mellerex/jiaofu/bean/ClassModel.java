/*
 * Plain holder for a class's id, name and school id; school_id is a public field with no
 * accessors.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 班级
 */
public class ClassModel {
	private String id;
	private String name;
	public String school_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Plain holder for a student. classID and schoolId are public fields, id can only be set, and
 * studentname has both accessors.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 学生（孩子）
 */
public class StudentModel {
	private String id;
	private String studentname;
	public String classID;
	public String schoolId;

	public void setId(String id) {
		this.id = id;
	}

	public String getStudentname() {
		return studentname;
	}

	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}
}

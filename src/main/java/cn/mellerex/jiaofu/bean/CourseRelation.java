/*
 * ORMLite row linking a course, and optionally a chapter, to a relation type, with a
 * database-assigned key.
 */
package cn.mellerex.jiaofu.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 课程关系（表 courserelation）：type 1 收藏，2 最近收看
 */
@DatabaseTable
public class CourseRelation {

	/**
	 * generatedId means the database assigns id when the row is inserted.
	 */
	@DatabaseField(generatedId = true)
	public long id;

	@DatabaseField
	public String courseId;

	@DatabaseField
	public String chapterId;

	@DatabaseField
	public int type;

	/** 播放位置，“章节序号/位置” */
	@DatabaseField
	public String mark;

	@DatabaseField
	public long updateTime;

	public void setType(int type) {
		this.type = type;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
}

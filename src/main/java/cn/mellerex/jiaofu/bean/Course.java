/*
 * Entity for one course, persisted by ORMLite and also Serializable.
 */
package cn.mellerex.jiaofu.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程（表 course）。只保存 id 和 name，章节和播放位置只在内存中
 */
@DatabaseTable
public class Course implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id = true makes the caller-supplied id the primary key; ORMLite does not generate it.
	 */
	@DatabaseField(id = true)
	public String id;

	@DatabaseField
	public String name;

	public ArrayList<Chapter> chapters;

	/** 当前播放位置 */
	public int curPos;

	public Chapter curChapter;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Public-field holder for a tag entry, with no accessors or logic.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 年级、科目标签，也用作菜单项
 */
public class Tag {
	public String id;
	public String name;
	public String code;
	/** 2 年级，1 科目 */
	public int type;
	public int drawable_id;
	public Class<?> target_activity;
}

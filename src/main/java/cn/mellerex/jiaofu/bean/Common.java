/*
 * Holds one code entry filled by Jackson through the getters and setters, whose names match the
 * JSON keys. Renaming an accessor therefore changes which key it maps to. The public fields marked
 * JsonIgnore are screen state that Jackson neither reads nor writes.
 */
package cn.mellerex.jiaofu.bean;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 目录节点（学段、科目、版本、年级、章节），由 Jackson 按 JSON 字段名填充
 */
public class Common {

	private int code_id;
	private String code_name;
	private int parent_id;
	private String external_id;
	private int code_type;

	/** 界面状态，不来自 JSON */
	@JsonIgnore
	public boolean isSelected;
	@JsonIgnore
	public boolean isChild;
	@JsonIgnore
	public String studyTime;

	public int getCode_id() {
		return code_id;
	}

	public void setCode_id(int code_id) {
		this.code_id = code_id;
	}

	public String getCode_name() {
		return code_name;
	}

	public void setCode_name(String code_name) {
		this.code_name = code_name;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public String getExternal_id() {
		return external_id;
	}

	public void setExternal_id(String external_id) {
		this.external_id = external_id;
	}

	public int getCode_type() {
		return code_type;
	}

	public void setCode_type(int code_type) {
		this.code_type = code_type;
	}
}

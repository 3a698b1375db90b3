/*
 * Plain holder for a menu entry's id, name and code; code has a setter but no getter.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 年级、科目菜单项
 */
public class Menu {
	private String id;
	private String name;
	private String code;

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

	public void setCode(String code) {
		this.code = code;
	}
}

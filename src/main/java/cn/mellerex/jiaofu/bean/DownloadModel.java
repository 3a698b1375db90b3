/*
 * Plain holder for one download task: source URL, display name, type code, target directory,
 * status code, progress and creation time. The fields are private. downStatus, createTime and
 * resourceDirPath have setters but no getters, so they can be set through this class but not read
 * back through it.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 一次下载任务
 */
public class DownloadModel {
	private int id;
	private String resourceFileUrl;
	private String resourceName;
	/** 1 安装包 */
	private int resourceType;
	/** 0 开始，1 下载中，2 完成，3 失败 */
	private int downStatus;
	private int progress;
	private long createTime;
	private String resourceDirPath;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getResourceFileUrl() {
		return resourceFileUrl;
	}

	public void setResourceFileUrl(String resourceFileUrl) {
		this.resourceFileUrl = resourceFileUrl;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public void setDownStatus(int downStatus) {
		this.downStatus = downStatus;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setResourceDirPath(String resourceDirPath) {
		this.resourceDirPath = resourceDirPath;
	}
}

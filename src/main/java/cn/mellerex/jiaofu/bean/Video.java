/*
 * Holder for one video's metadata. The core fields are private behind accessors, while gradeName,
 * subjectName and knowledge are public fields. fileSize has a setter but no getter.
 */
package cn.mellerex.jiaofu.bean;

/**
 * 视频课程
 */
public class Video {
	private int id;
	private String name;
	private long fileSize;
	/** 毫秒 */
	private long createTime;
	private String previewUrl;
	private String fileUrl;
	/** 时长，秒 */
	private int length;

	public String gradeName;
	public String subjectName;
	public String knowledge;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getLength() {
		return length;
	}

	/**
	 * The value is in seconds, so showing it as minutes and seconds takes length / 60 and length %
	 * 60. For example, 125 shows as 2 min 5 s.
	 */
	public void setLength(int length) {
		this.length = length;
	}
}

/*
 * Carries one teacher's details and implements Parcelable so it can travel in an Intent.
 * writeToParcel writes the seven fields in a fixed order, and the private Parcel constructor reads
 * them back in that same order. The two must change together: a Parcel stores no field names, so
 * one mismatch shifts every later value into the wrong field.
 */
package cn.mellerex.jiaofu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教师，经 Intent 传给教师详情页
 */
public class TeacherModel implements Parcelable {
	private String id;
	private String name;
	private String introduction;
	private String iconUrl;
	private int courseCnt;
	private String grade;
	private String subject;

	public TeacherModel() {
	}

	private TeacherModel(Parcel in) {
		id = in.readString();
		name = in.readString();
		introduction = in.readString();
		iconUrl = in.readString();
		courseCnt = in.readInt();
		grade = in.readString();
		subject = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(introduction);
		dest.writeString(iconUrl);
		dest.writeInt(courseCnt);
		dest.writeString(grade);
		dest.writeString(subject);
	}

	/**
	 * Android looks up this creator by the name CREATOR when it rebuilds the object from a Parcel,
	 * so the field must stay public, static and named exactly this.
	 */
	public static final Parcelable.Creator<TeacherModel> CREATOR = new Parcelable.Creator<TeacherModel>() {

		@Override
		public TeacherModel createFromParcel(Parcel source) {
			return new TeacherModel(source);
		}

		@Override
		public TeacherModel[] newArray(int size) {
			return new TeacherModel[size];
		}
	};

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

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getCourseCnt() {
		return courseCnt;
	}

	public void setCourseCnt(int courseCnt) {
		this.courseCnt = courseCnt;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}

/*
 * Describes filter options and a filter request for a housing list, each of which can be passed as
 * a Parcelable. ScreenEntity holds two lists of ScreenInfo, one for house types and one for house
 * sources. Each ScreenInfo carries a code, a value, a display name and an optional list of
 * ScreenRes source entries, which it writes into the parcel as a typed list. ScreenRequest carries
 * the chosen filters together with paging, defaulting to the first page of twenty.
 */
package com.obnotro.nshs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScreenEntity {
	private List<ScreenInfo> houseTypes;       //  房屋类型
	private List<ScreenInfo> houses;            //  房屋(房源)来源

	public void setHouseTypes(List<ScreenInfo> houseTypes) {
		this.houseTypes = houseTypes;
	}

	public void setHouses(List<ScreenInfo> houses) {
		this.houses = houses;
	}

	public List<ScreenInfo> getHouseTypes() {
		return houseTypes;
	}

	public List<ScreenInfo> getHouses() {
		return houses;
	}

	/**
	 * Filter option whose only public constructor takes a code and a value.
	 */
	public static class ScreenInfo implements Parcelable {
		private String code;
		private String value;
		private String sName;
		private List<ScreenRes> res;


		public void setCode(String code) {
			this.code = code;
		}

		public void setRes(List<ScreenRes> res) {
			this.res = res;
		}

		public void setSName(String sName) {
			this.sName = sName;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		public String getSName() {
			return sName;
		}

		public List<ScreenRes> getRes() {
			return res;
		}

		/**
		 * sName starts as a copy of value, so ScreenInfo("1", "Flat") shows "Flat" until setSName
		 * replaces it.
		 */
		public ScreenInfo(String code, String value) {
			setCode(code);
			setValue(value);
			setSName(value);
		}

		/**
		 * Reads code, value, sName and then the res list built with ScreenRes.CREATOR, in the
		 * order writeToParcel uses. A null list written by writeTypedList comes back as null, and
		 * an empty one as an empty list.
		 */
		protected ScreenInfo(Parcel in) {
			code = in.readString();
			value = in.readString();
			sName = in.readString();
			res = in.createTypedArrayList(ScreenRes.CREATOR);
		}

		public static final Creator<ScreenInfo> CREATOR = new Creator<ScreenInfo>() {
			@Override
			public ScreenInfo createFromParcel(Parcel in) {
				return new ScreenInfo(in);
			}

			@Override
			public ScreenInfo[] newArray(int size) {
				return new ScreenInfo[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(code);
			dest.writeString(value);
			dest.writeString(sName);
			// writeTypedList stores the count and then each ScreenRes through its own
			// writeToParcel, so ScreenRes must keep its read and write orders in step as well.
			dest.writeTypedList(res);
		}
	}

	/**
	 * Source entry with its id and name kept as strings, written and read in the order resourceId,
	 * then resourceName.
	 */
	public static class ScreenRes implements Parcelable{
		private String resourceId;      //  房源来源 ID
		private String resourceName;    //  房源来源 名称

		public void setResourceId(String resourceId) {
			this.resourceId = resourceId;
		}

		public void setResourceName(String resourceName) {
			this.resourceName = resourceName;
		}

		public String getResourceId() {
			return resourceId;
		}

		public String getResourceName() {
			return resourceName;
		}

		public ScreenRes(String resourceId, String resourceName) {
			setResourceId(resourceId);
			setResourceName(resourceName);
		}

		protected ScreenRes(Parcel in) {
			resourceId = in.readString();
			resourceName = in.readString();
		}

		public static final Creator<ScreenRes> CREATOR = new Creator<ScreenRes>() {
			@Override
			public ScreenRes createFromParcel(Parcel in) {
				return new ScreenRes(in);
			}

			@Override
			public ScreenRes[] newArray(int size) {
				return new ScreenRes[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(resourceId);
			dest.writeString(resourceName);
		}

	}

	/**
	 * canSelect is a nullable Boolean that the constructor leaves null, so it has three states:
	 * null, true and false.
	 */
	public static class ScreenRequest implements Parcelable {
		private int pageNo;
		private int pageSize;
		private String resource;                    //房源
		private String type;                         //房屋类型
		private Boolean canSelect;     //      房源筛选条件
		
		public void setPageNo(int pageNo) {
			this.pageNo = pageNo;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public void setResource(String resource) {
			this.resource = resource;
		}
		public void setType(String type) {
			this.type = type;
		}
		
		public int getPageNo() {
			return pageNo;
		}
		public int getPageSize() {
			return pageSize;
		}
		public String getResource() {
			return resource;
		}
		public String getType() {
			return type;
		}

		public void setCanSelect(Boolean canSelect) {
			this.canSelect = canSelect;
		}
		public Boolean getCanSelect() {
			return canSelect;
		}

		/**
		 * resource and type start as empty strings rather than null, so they reach the parcel as
		 * empty strings.
		 */
		public ScreenRequest() {
			setResource("");
			setType("");
			setPageNo(1);
			setPageSize(20);
		}

		/**
		 * Only resource, type and canSelect are in the parcel, so a copy made here has pageNo and
		 * pageSize of 0. canSelect is read back as it was written: true, false or null.
		 */
		protected ScreenRequest(Parcel in) {
			resource = in.readString();
			type = in.readString();
			canSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
		}

		public static final Creator<ScreenRequest> CREATOR = new Creator<ScreenRequest>() {
			@Override
			public ScreenRequest createFromParcel(Parcel in) {
				return new ScreenRequest(in);
			}

			@Override
			public ScreenRequest[] newArray(int size) {
				return new ScreenRequest[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order must match ScreenRequest(Parcel): resource, type, then canSelect, which
		 * may be null.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(resource);
			dest.writeString(type);
			dest.writeValue(canSelect);
		}
		
	}
}

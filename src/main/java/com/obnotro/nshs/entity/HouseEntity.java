/*
 * Models a paged list of housing records and two record types that can be passed between Android
 * components as Parcelables. HouseEntity holds paging counters and a list of HouseInfo. HouseSel
 * and HouseInfo each write their fields to a Parcel in a fixed order and read them back in that
 * same order through a protected constructor reached from CREATOR. HouseInfo also builds display
 * text on demand from its raw fields: it splits the comma-separated image paths and equipment,
 * appends the square-metre sign to the area, and joins direction, type, area and floor into one
 * line.
 */
package com.obnotro.nshs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.StringUtils;

/**
 * Paging envelope whose counters are stored exactly as set, with no check that they agree with
 * each other or with the list size. The class itself is not Parcelable; only its nested record
 * types are.
 */
public class HouseEntity {
	private int totalSize;
	private int pageSize;
	private int totalPage;
	private int pageNo;
	/**
	 * getList returns this same list object, so a caller that modifies the returned list changes
	 * this entity's page.
	 */
	private List<HouseInfo> list;
	
	/**
	 * Parcelable record of one selection entry. The only declared constructor is the protected
	 * Parcel one, so Java supplies no no-argument constructor, and instances come from CREATOR or
	 * from code in this package or a subclass.
	 */
	public static class HouseSel implements Parcelable {

		private int id;
		private String name;
		private String idcard;
		private int order;
		private String startTime;
		private String endTime;
		private String resourceName;
		private int resourceId;
		private String houseType;
		private String houseTypeName;
		private String createTime;
		private int houseId;
		private String houseName;
		private int contractId;
		private String contractFile;
		private String selectTime;
		
		public void setContractFile(String contractFile) {
			this.contractFile = contractFile;
		}
		public void setContractId(int contractId) {
			this.contractId = contractId;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public void setHouseId(int houseId) {
			this.houseId = houseId;
		}
		public void setHouseName(String houseName) {
			this.houseName = houseName;
		}
		public void setHouseType(String houseType) {
			this.houseType = houseType;
		}
		public void setHouseTypeName(String houseTypeName) {
			this.houseTypeName = houseTypeName;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setOrder(int order) {
			this.order = order;
		}
		public void setResourceId(int resourceId) {
			this.resourceId = resourceId;
		}
		public void setResourceName(String resourceName) {
			this.resourceName = resourceName;
		}
		public void setSelectTime(String selectTime) {
			this.selectTime = selectTime;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		
		
		public int getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public String getIdcard() {
			return idcard;
		}
		public int getOrder() {
			return order;
		}
		public String getStartTime() {
			return startTime;
		}
		public String getEndTime() {
			return endTime;
		}
		public String getResourceName() {
			return resourceName;
		}
		public int getResourceId() {
			return resourceId;
		}
		public String getHouseType() {
			return houseType;
		}
		public String getHouseTypeName() {
			return houseTypeName;
		}
		public String getCreateTime() {
			return createTime;
		}
		public int getHouseId() {
			return houseId;
		}
		public String getHouseName() {
			return houseName;
		}
		public int getContractId() {
			return contractId;
		}
		public String getContractFile() {
			return contractFile;
		}
		public String getSelectTime() {
			return selectTime;
		}
		
		/**
		 * Reads the sixteen fields in exactly the order writeToParcel writes them, mixing readInt
		 * and readString. Inserting, removing or reordering a field on one side but not the other
		 * shifts every later read onto the wrong value.
		 */
		protected HouseSel(Parcel in) {
			id = in.readInt();
			name = in.readString();
			idcard = in.readString();
			order = in.readInt();
			startTime = in.readString();
			endTime = in.readString();
			resourceName = in.readString();
			resourceId = in.readInt();
			houseType = in.readString();
			houseTypeName = in.readString();
			createTime = in.readString();
			houseId = in.readInt();
			houseName = in.readString();
			contractId = in.readInt();
			contractFile = in.readString();
			selectTime = in.readString();
		}

		/**
		 * Rebuilds HouseSel objects from a Parcel through the protected constructor; newArray only
		 * allocates an array of nulls of the requested size.
		 */
		public static final Creator<HouseSel> CREATOR = new Creator<HouseSel>() {
			@Override
			public HouseSel createFromParcel(Parcel in) {
				return new HouseSel(in);
			}

			@Override
			public HouseSel[] newArray(int size) {
				return new HouseSel[size];
			}
		};

		/**
		 * Zero because no field holds a file descriptor.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Each int and string goes in the same position HouseSel(Parcel) reads it from, so both
		 * lists must change together.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(name);
			dest.writeString(idcard);
			dest.writeInt(order);
			dest.writeString(startTime);
			dest.writeString(endTime);
			dest.writeString(resourceName);
			dest.writeInt(resourceId);
			dest.writeString(houseType);
			dest.writeString(houseTypeName);
			dest.writeString(createTime);
			dest.writeInt(houseId);
			dest.writeString(houseName);
			dest.writeInt(contractId);
			dest.writeString(contractFile);
			dest.writeString(selectTime);
		}
		
	}

	/**
	 * Parcelable housing record holding raw fields plus derived display strings.
	 */
	public static class HouseInfo implements Parcelable{
		private int id;                      //	房源ID
		private String resource;    //  	房源名称
		private String build;                //	楼栋
		private String floor;                //	楼层
		private String house;				//  房号
		private String type;				//  房屋类型
		private String direction;
		private String area;				//  房屋面积
		private String address;				//  详细地址
		private String coordinate;			//  坐标
		private String decorated;			//  装修程度
		private String equipment;			//  设施设备
		private String owner;				//  业主名称
		private String nature;				//  租赁性质
		private String price;				//  租金
		private int  status;				//  房源状态
		private String  createTime;
		private String updateTime;
		private String creator;
		private String updator;				//	更新人
		private String imagesUrl;			//	图片路径
		private boolean isTypeMatch;
		private boolean canSelect;
		private boolean isCollect;
		private int rowNum;

		/**
		 * These five fields travel through the parcel, but their getters compute the text from the
		 * raw fields on each call instead of returning what was set.
		 */
		private String strImageUrl;
		private String strTowardAndFloor;
		private String strHouseArea;
		private String strHouseConfig;
		private String strCreateDate;

		/**
		 * Starts true, so a record made with the no-argument constructor counts as selected; the
		 * Parcel constructor replaces it with the written byte.
		 */
		private boolean selected = true;
		
		public HouseInfo() {

		}
		
		/**
		 * Reads rowNum and the selected flag first, then the raw fields, then the three flags as
		 * bytes (non-zero means true), then the five display strings, matching writeToParcel
		 * exactly. Any field added or removed must go in the same position on both sides.
		 */
		protected HouseInfo(Parcel in) {
			rowNum = in.readInt();
			selected = in.readByte() != 0;
			id = in.readInt();
			resource = in.readString();
			build = in.readString();
			floor = in.readString();
			house = in.readString();
			type = in.readString();
			direction = in.readString();
			area = in.readString();
			address = in.readString();
			coordinate = in.readString();
			decorated = in.readString();
			equipment = in.readString();
			owner = in.readString();
			nature = in.readString();
			price = in.readString();
			status = in.readInt();
			createTime = in.readString();
			updateTime = in.readString();
			creator = in.readString();
			updator = in.readString();
			imagesUrl = in.readString();
			isTypeMatch = in.readByte() != 0;
			canSelect = in.readByte() != 0;
			isCollect = in.readByte() != 0;
			strImageUrl = in.readString();
			strTowardAndFloor = in.readString();
			strHouseArea = in.readString();
			strHouseConfig = in.readString();
			strCreateDate = in.readString();
		}

		/**
		 * Rebuilds HouseInfo objects from a Parcel through the protected constructor.
		 */
		public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
			@Override
			public HouseInfo createFromParcel(Parcel in) {
				return new HouseInfo(in);
			}

			@Override
			public HouseInfo[] newArray(int size) {
				return new HouseInfo[size];
			}
		};

		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getResource() {
			return resource;
		}
		public void setResource(String resource) {
			this.resource = resource;
		}
		public String getBuild() {
			return build;
		}
		public void setBuild(String build) {
			this.build = build;
		}
		public String getFloor() {
			return floor;
		}
		public void setFloor(String floor) {
			this.floor = floor;
		}
		public String getHouse() {
			return house;
		}
		public void setHouse(String house) {
			this.house = house;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getDirection() {
			return direction;
		}
		public void setDirection(String direction) {
			this.direction = direction;
		}
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getCoordinate() {
			return coordinate;
		}
		public void setCoordinate(String coordinate) {
			this.coordinate = coordinate;
		}
		public String getDecorated() {
			return decorated;
		}
		public void setDecorated(String decorated) {
			this.decorated = decorated;
		}
		public String getEquipment() {
			return equipment;
		}
		public void setEquipment(String equipment) {
			this.equipment = equipment;
		}
		public String getOwner() {
			return owner;
		}
		public void setOwner(String owner) {
			this.owner = owner;
		}
		public String getNature() {
			return nature;
		}
		public void setNature(String nature) {
			this.nature = nature;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getUpdateTime() {
			return updateTime;
		}
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		public String getCreator() {
			return creator;
		}
		public void setCreator(String creator) {
			this.creator = creator;
		}
		public String getUpdator() {
			return updator;
		}
		public void setUpdator(String updator) {
			this.updator = updator;
		}
		public String getImagesUrl() {
			return imagesUrl;
		}
		public void setImagesUrl(String imagesUrl) {
			this.imagesUrl = imagesUrl;
		}
		public boolean isTypeMatch() {
			return isTypeMatch;
		}
		public void setTypeMatch(boolean typeMatch) {
			isTypeMatch = typeMatch;
		}

		public boolean isCanSelect() {
			return canSelect;
		}
		public void setCanSelect(boolean canSelect) {
			this.canSelect = canSelect;
		}
		public boolean isCollect() {
			return isCollect;
		}
		public void setCollect(boolean collect) {
			isCollect = collect;
		}

		public int getRowNum() {
			return rowNum;
		}
		public void setRowNum(int rowNum) {
			this.rowNum = rowNum;
		}

		public void setStrHouseConfig(String strHouseConfig) {
			this.strHouseConfig = strHouseConfig;
		}
		/**
		 * Derived from equipment on each call by turning every comma into two spaces, so "a,b,c"
		 * gives "a  b  c". An equipment value that StringUtils.isEmpty reports as empty gives "".
		 */
		public String getStrHouseConfig() {
			String equip = getEquipment();
			if(!StringUtils.isEmpty(equip)){
				return equip.replace(",", "  ");
			}else{
				return "";
			}
		}

		public void setStrHouseArea(String strHouseArea) {
			this.strHouseArea = strHouseArea;
		}
		/**
		 * Appends the superscript-two sign to the area text without parsing it as a number, so
		 * area "80" gives "80m²". An empty area gives "".
		 */
		public String getStrHouseArea() {
			String area = getArea();
			if(!StringUtils.isEmpty(area)){
				return area + "m\u00B2";
			}else{
				return "";
			}
		}

		public void setStrTowardAndFloor(String strTowardAndFloor) {
			this.strTowardAndFloor = strTowardAndFloor;
		}
		/**
		 * Joins four optional parts: direction and type, each followed by two spaces, then the
		 * area plus "m² | ", then the floor plus "楼". For direction "S", type "2B", area "80" and
		 * floor "5" the result is "S  2B  80m² | 5楼"; with all four empty it is " | ".
		 */
		public String getStrTowardAndFloor() {
			String towards = "";
			if(!StringUtils.isEmpty(getDirection())){
				towards = getDirection()+"  ";
			}
			String type = "";
			if(!StringUtils.isEmpty(getType())){
				type = getType()+"  ";
			}
			// The default is the bare separator, so the bar appears whether or not an area is
			// present.
			String area = " | ";
			if(!StringUtils.isEmpty(getArea())){
				area = getArea()+"m\u00B2 | ";
			}
			String floor = "";
			if(!StringUtils.isEmpty(getFloor())){
				floor = getFloor()+"楼";
			}
			return towards + type + area + floor;
		}

		public void setStrImageUrl(String strImageUrl) {
			this.strImageUrl = strImageUrl;
		}
		/**
		 * Picks one of the comma-separated image paths at random on each call, so repeated calls
		 * may differ. nextInt(10) gives 0 to 9, which is then reduced modulo the path count: for
		 * paths "a,b,c" a draw of 7 gives 7 % 3 = 1 and selects "b". With more than ten paths only
		 * the first ten can be chosen. An empty imagesUrl gives "".
		 */
		public String getStrImageUrl() {
			String imageUrl = getImagesUrl();
			if(!StringUtils.isEmpty(imageUrl)){
				String[] images =  imageUrl.split(",");
				Random rd = new Random();
				int index = rd.nextInt(10);
				index = index % images.length;
				return images[index];
			}
			return "";
		}
		/**
		 * Builds a new list on each call with one LocalMedia per comma-separated path, in order,
		 * setting only its path. An empty imagesUrl gives an empty list rather than null. Adjacent
		 * commas yield an entry with an empty path, while trailing commas yield none because split
		 * drops trailing empty strings.
		 */
		public List<LocalMedia> getImageList(){
			List<LocalMedia> listImage = new ArrayList<>();
			String imageUrl = getImagesUrl();
			if(!StringUtils.isEmpty(imageUrl)){
				String[] images =  imageUrl.split(",");
				for(String imageUrl1 : images){
					LocalMedia info = new LocalMedia();
					info.setPath(imageUrl1);
					listImage.add(info);
				}
			}
			return listImage;
		}

		public void setStrCreateDate(String strCreateDate) {
			this.strCreateDate = strCreateDate;
		}
		/**
		 * Returns createTime unchanged, whatever was passed to setStrCreateDate.
		 */
		public String getStrCreateDate() {
			return getCreateTime();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(rowNum);
			dest.writeByte((byte) (selected ? 1 : 0));
			dest.writeInt(id);
			dest.writeString(resource);
			dest.writeString(build);
			dest.writeString(floor);
			dest.writeString(house);
			dest.writeString(type);
			dest.writeString(direction);
			dest.writeString(area);
			dest.writeString(address);
			dest.writeString(coordinate);
			dest.writeString(decorated);
			dest.writeString(equipment);
			dest.writeString(owner);
			dest.writeString(nature);
			dest.writeString(price);
			dest.writeInt(status);
			dest.writeString(createTime);
			dest.writeString(updateTime);
			dest.writeString(creator);
			dest.writeString(updator);
			dest.writeString(imagesUrl);
			dest.writeByte((byte) (isTypeMatch ? 1 : 0));
			dest.writeByte((byte) (canSelect ? 1 : 0));
			dest.writeByte((byte) (isCollect ? 1 : 0));
			dest.writeString(strImageUrl);
			dest.writeString(strTowardAndFloor);
			dest.writeString(strHouseArea);
			dest.writeString(strHouseConfig);
			dest.writeString(strCreateDate);
		}
		
	}
	
	public void setList(List<HouseInfo> list) {
		this.list = list;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getPageNo() {
		return pageNo;
	}

	public List<HouseInfo> getList() {
		return list;
	}
	
	
	
}

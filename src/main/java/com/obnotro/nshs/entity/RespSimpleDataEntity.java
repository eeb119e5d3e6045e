/*
 * Holds two small value types: TimeEntity, with start and end times as long values, and
 * OfficialEntity, with an order string, a person count and a long timestamp. Both are filled
 * through setters and read through getters with no checks on the values.
 */
package com.obnotro.nshs.entity;

public class RespSimpleDataEntity {

	public static class TimeEntity {
		private long startTimes;        //  开始时间
		private long endTimes;          //  结束时间

		public void setEndTimes(long endTimes) {
			this.endTimes = endTimes;
		}

		public void setStartTimes(long startTimes) {
			this.startTimes = startTimes;
		}

		public long getStartTimes() {
			return startTimes;
		}

		public long getEndTimes() {
			return endTimes;
		}
	}

	public static class OfficialEntity {
		private String order;
		private int personNum;		//  人数
		private long times;			//  时间戳

		public void setOrder(String order) {
			this.order = order;
		}

		public void setPersonNum(int personNum) {
			this.personNum = personNum;
		}

		public void setTimes(long times) {
			this.times = times;
		}

		public long getTimes() {
			return times;
		}

		public int getPersonNum() {
			return personNum;
		}

		public String getOrder() {
			return order;
		}
	}
}

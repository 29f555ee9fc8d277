/*
 * Holds the JSON reply of a medical-records API call, shaped so Gson can fill it by reflection.
 * The top-level object splits the reply into three parts: a status block (Message), paging counts
 * (Result) and a payload (Data) that wraps a list of MotherMedical rows. Gson writes straight into
 * the public fields, so the getters and setters are only a second way in to the same state. Every
 * value, including counts, dates and codes, is kept as the raw JSON string, and nothing here
 * parses or checks it.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*Response Pojo for Pw Medical Module*/

public class PwMedResponsePojo {

	public Message message;
	/**
	 * Filled from key "result"; callers should null-check before reading counts, since a reply
	 * without this key leaves it null.
	 */
	public Result result;
	/**
	 * Filled from key "data"; the rows sit one level deeper, in Data.mother_medical.
	 */
	public Data data;

	/**
	 * Returns the field itself, so reading the public field directly gives the same object.
	 */
	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Paging summary of the whole reply; both values stay text, so a caller needing numbers must
	 * parse them, and Integer.parseInt throws NumberFormatException on null or non-digit text.
	 */
	public class Result {
		/**
		 * JSON key "count" matches this name exactly; renaming the field would change the key Gson
		 * looks for.
		 */
		public String count;
		/**
		 * Read from key "total_records"; kept apart from the per-row TotalRecords in
		 * MotherMedical, and nothing here checks that the two agree.
		 */
		public String total_records;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getTotal_records() {
			return total_records;
		}

		public void setTotal_records(String total_records) {
			this.total_records = total_records;
		}

	}


	/*API Message*/

	public class Message {
		/**
		 * Status fields are strings, so compare them with equals rather than ==, because string
		 * identity is not guaranteed after Gson creates them.
		 */
		public String status;
		/**
		 * Even a numeric status comes in as text here, so any numeric comparison needs a parse
		 * first.
		 */
		public String status_code;
		public String msg;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatus_code() {
			return status_code;
		}

		public void setStatus_code(String status_code) {
			this.status_code = status_code;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

	/*API Data*/
	public class Data {
		/**
		 * Gson gives null when "mother_medical" is absent or JSON null, and an empty ArrayList
		 * when it is [], so callers must handle both before iterating.
		 */
		public ArrayList<MotherMedical> mother_medical;

		/**
		 * Hands out the stored list itself; adding or removing through it changes this object's
		 * data.
		 */
		public ArrayList<MotherMedical> getMother_medical() {
			return mother_medical;
		}

		/**
		 * Stores the given list reference as is, so later changes by the caller show up here.
		 */
		public void setMother_medical(ArrayList<MotherMedical> mother_medical) {
			this.mother_medical = mother_medical;
		}
	}

	/*Response Data*/

	public class MotherMedical {
		@SerializedName("RowNumber")
		public String rowNumber;
		@SerializedName("SNo")
		public String sNo;
		@SerializedName("State_Code")
		public String state_Code;
		@SerializedName("District_Code")
		public String district_Code;
		@SerializedName("Rural_Urban")
		public String rural_Urban;
		@SerializedName("HealthBlock_Code")
		public String healthBlock_Code;
		@SerializedName("Taluka_Code")
		public String taluka_Code;
		@SerializedName("HealthFacility_Type")
		public String healthFacility_Type;
		@SerializedName("HealthFacility_Code")
		public String healthFacility_Code;
		@SerializedName("HealthSubFacility_Code")
		public String healthSubFacility_Code;
		@SerializedName("Village_Code")
		public String village_Code;
		/**
		 * "Financial_Yr" and "Financial_Year" are two separate keys mapped to two fields; each is
		 * filled only when its own key is present.
		 */
		@SerializedName("Financial_Yr")
		public String financial_Yr;
		@SerializedName("Financial_Year")
		public String financial_Year;
		@SerializedName("Registration_no")
		public String registration_no;
		@SerializedName("ID_No")
		public String iD_No;
		/**
		 * Dates are kept as the server's raw text in whatever format it sends, with no parsing or
		 * time-zone handling.
		 */
		@SerializedName("LMP_Date")
		public String lMP_Date;
		/**
		 * Kept as a String despite the flag-like name, so whatever text the server sends is stored
		 * unchanged.
		 */
		@SerializedName("Reg_12Weeks")
		public String reg_12Weeks;
		@SerializedName("EDD_Date")
		public String eDD_Date;
		@SerializedName("Blood_Group")
		public String blood_Group;
		@SerializedName("Past_Illness")
		public String past_Illness;
		@SerializedName("OtherPast_Illness")
		public String otherPast_Illness;
		@SerializedName("No_Of_Pregnancy")
		public String no_Of_Pregnancy;
		@SerializedName("Last_Preg_Complication")
		public String last_Preg_Complication;
		@SerializedName("Other_Last_Complication")
		public String other_Last_Complication;
		@SerializedName("Outcome_Last_Preg")
		public String outcome_Last_Preg;
		@SerializedName("L2L_Preg_Complication")
		public String l2L_Preg_Complication;
		@SerializedName("Other_L2L_Complication")
		public String other_L2L_Complication;
		@SerializedName("Outcome_L2L_Preg")
		public String outcome_L2L_Preg;
		@SerializedName("Expected_delivery_place")
		public String expected_delivery_place;
		@SerializedName("Place_name")
		public String place_name;
		/**
		 * Test fields come in groups (test, date, result) that arrive as separate keys; nothing
		 * here enforces that a date or result appears only with its test.
		 */
		@SerializedName("VDRL_Test")
		public String vDRL_Test;
		@SerializedName("VDRL_Date")
		public String vDRL_Date;
		@SerializedName("VDRL_Result")
		public String vDRL_Result;
		@SerializedName("HIV_Test")
		public String hIV_Test;
		@SerializedName("HIV_Date")
		public String hIV_Date;
		@SerializedName("ANM_ID")
		public String aNM_ID;
		@SerializedName("ASHA_ID")
		public String aSHA_ID;
		@SerializedName("Case_no")
		public String case_no;
		/**
		 * Stored only as text; no format check is applied.
		 */
		@SerializedName("IP_address")
		public String iP_address;
		@SerializedName("Created_By")
		public String created_By;
		@SerializedName("Created_On")
		public String created_On;
		/**
		 * The three *_Length fields sit next to the text fields they are named after, but are
		 * stored separately, and nothing here keeps a length matching its text.
		 */
		@SerializedName("Last_Preg_Complication_Length")
		public String last_Preg_Complication_Length;
		@SerializedName("L2L_Preg_Complication_Length")
		public String l2L_Preg_Complication_Length;
		@SerializedName("Past_Illness_Length")
		public String past_Illness_Length;
		@SerializedName("HIV_Result")
		public String hIV_Result;
		@SerializedName("DeliveryLocationID")
		public String deliveryLocationID;
		@SerializedName("Mobile_ID")
		public String mobile_ID;
		@SerializedName("Updated_By")
		public String updated_By;
		@SerializedName("Updated_On")
		public String updated_On;
		@SerializedName("SourceID")
		public String sourceID;
		@SerializedName("BloodGroup_Test")
		public String bloodGroup_Test;
		@SerializedName("ReRegDone")
		public String reRegDone;
		/**
		 * Per-row paging values repeat on each element, separate from Result, so any element's
		 * copy may be read, but nothing here reconciles them across rows.
		 */
		@SerializedName("TotalRecords")
		public String totalRecords;
		@SerializedName("TotalPageSize")
		public String totalPageSize;

		/**
		 * Gson never calls these accessors because it reads and writes fields directly, so
		 * renaming a getter or setter does not change JSON mapping, only Java callers.
		 */
		public String getRowNumber() {
			return rowNumber;
		}

		public void setRowNumber(String rowNumber) {
			this.rowNumber = rowNumber;
		}

		/**
		 * The lowercase "s" after "get" follows the field name sNo; renaming the accessor would
		 * break callers but not deserialization.
		 */
		public String getsNo() {
			return sNo;
		}

		public void setsNo(String sNo) {
			this.sNo = sNo;
		}

		public String getState_Code() {
			return state_Code;
		}

		public void setState_Code(String state_Code) {
			this.state_Code = state_Code;
		}

		public String getDistrict_Code() {
			return district_Code;
		}

		public void setDistrict_Code(String district_Code) {
			this.district_Code = district_Code;
		}

		public String getRural_Urban() {
			return rural_Urban;
		}

		public void setRural_Urban(String rural_Urban) {
			this.rural_Urban = rural_Urban;
		}

		public String getHealthBlock_Code() {
			return healthBlock_Code;
		}

		public void setHealthBlock_Code(String healthBlock_Code) {
			this.healthBlock_Code = healthBlock_Code;
		}

		public String getTaluka_Code() {
			return taluka_Code;
		}

		public void setTaluka_Code(String taluka_Code) {
			this.taluka_Code = taluka_Code;
		}

		public String getHealthFacility_Type() {
			return healthFacility_Type;
		}

		public void setHealthFacility_Type(String healthFacility_Type) {
			this.healthFacility_Type = healthFacility_Type;
		}

		public String getHealthFacility_Code() {
			return healthFacility_Code;
		}

		public void setHealthFacility_Code(String healthFacility_Code) {
			this.healthFacility_Code = healthFacility_Code;
		}

		public String getHealthSubFacility_Code() {
			return healthSubFacility_Code;
		}

		public void setHealthSubFacility_Code(String healthSubFacility_Code) {
			this.healthSubFacility_Code = healthSubFacility_Code;
		}

		public String getVillage_Code() {
			return village_Code;
		}

		public void setVillage_Code(String village_Code) {
			this.village_Code = village_Code;
		}

		public String getFinancial_Yr() {
			return financial_Yr;
		}

		public void setFinancial_Yr(String financial_Yr) {
			this.financial_Yr = financial_Yr;
		}

		public String getFinancial_Year() {
			return financial_Year;
		}

		public void setFinancial_Year(String financial_Year) {
			this.financial_Year = financial_Year;
		}

		public String getRegistration_no() {
			return registration_no;
		}

		public void setRegistration_no(String registration_no) {
			this.registration_no = registration_no;
		}

		/**
		 * Accessor names copy the field casing (iD_No to getiD_No), so callers must use these
		 * exact spellings.
		 */
		public String getiD_No() {
			return iD_No;
		}

		public void setiD_No(String iD_No) {
			this.iD_No = iD_No;
		}

		public String getlMP_Date() {
			return lMP_Date;
		}

		public void setlMP_Date(String lMP_Date) {
			this.lMP_Date = lMP_Date;
		}

		/**
		 * Uses an "is" prefix but returns a String, not a boolean; callers read it as text.
		 */
		public String isReg_12Weeks() {
			return reg_12Weeks;
		}

		public void setReg_12Weeks(String reg_12Weeks) {
			this.reg_12Weeks = reg_12Weeks;
		}

		/**
		 * Like the other date getters, returns the raw string with no parsing.
		 */
		public String geteDD_Date() {
			return eDD_Date;
		}

		public void seteDD_Date(String eDD_Date) {
			this.eDD_Date = eDD_Date;
		}

		public String getBlood_Group() {
			return blood_Group;
		}

		public void setBlood_Group(String blood_Group) {
			this.blood_Group = blood_Group;
		}

		public String getPast_Illness() {
			return past_Illness;
		}

		public void setPast_Illness(String past_Illness) {
			this.past_Illness = past_Illness;
		}

		public String getOtherPast_Illness() {
			return otherPast_Illness;
		}

		public void setOtherPast_Illness(String otherPast_Illness) {
			this.otherPast_Illness = otherPast_Illness;
		}

		public String getNo_Of_Pregnancy() {
			return no_Of_Pregnancy;
		}

		public void setNo_Of_Pregnancy(String no_Of_Pregnancy) {
			this.no_Of_Pregnancy = no_Of_Pregnancy;
		}

		public String getLast_Preg_Complication() {
			return last_Preg_Complication;
		}

		public void setLast_Preg_Complication(String last_Preg_Complication) {
			this.last_Preg_Complication = last_Preg_Complication;
		}

		public String getOther_Last_Complication() {
			return other_Last_Complication;
		}

		public void setOther_Last_Complication(String other_Last_Complication) {
			this.other_Last_Complication = other_Last_Complication;
		}

		public String getOutcome_Last_Preg() {
			return outcome_Last_Preg;
		}

		public void setOutcome_Last_Preg(String outcome_Last_Preg) {
			this.outcome_Last_Preg = outcome_Last_Preg;
		}

		public String getL2L_Preg_Complication() {
			return l2L_Preg_Complication;
		}

		public void setL2L_Preg_Complication(String l2L_Preg_Complication) {
			this.l2L_Preg_Complication = l2L_Preg_Complication;
		}

		public String getOther_L2L_Complication() {
			return other_L2L_Complication;
		}

		public void setOther_L2L_Complication(String other_L2L_Complication) {
			this.other_L2L_Complication = other_L2L_Complication;
		}

		public String getOutcome_L2L_Preg() {
			return outcome_L2L_Preg;
		}

		public void setOutcome_L2L_Preg(String outcome_L2L_Preg) {
			this.outcome_L2L_Preg = outcome_L2L_Preg;
		}

		public String getExpected_delivery_place() {
			return expected_delivery_place;
		}

		public void setExpected_delivery_place(String expected_delivery_place) {
			this.expected_delivery_place = expected_delivery_place;
		}

		public String getPlace_name() {
			return place_name;
		}

		public void setPlace_name(String place_name) {
			this.place_name = place_name;
		}

		public String getvDRL_Test() {
			return vDRL_Test;
		}

		public void setvDRL_Test(String vDRL_Test) {
			this.vDRL_Test = vDRL_Test;
		}

		public String getvDRL_Date() {
			return vDRL_Date;
		}

		public void setvDRL_Date(String vDRL_Date) {
			this.vDRL_Date = vDRL_Date;
		}

		public String getvDRL_Result() {
			return vDRL_Result;
		}

		public void setvDRL_Result(String vDRL_Result) {
			this.vDRL_Result = vDRL_Result;
		}

		public String gethIV_Test() {
			return hIV_Test;
		}

		public void sethIV_Test(String hIV_Test) {
			this.hIV_Test = hIV_Test;
		}

		public String gethIV_Date() {
			return hIV_Date;
		}

		public void sethIV_Date(String hIV_Date) {
			this.hIV_Date = hIV_Date;
		}

		/**
		 * These two IDs are stored as strings, so leading zeros or non-digit characters from the
		 * server are kept as sent.
		 */
		public String getaNM_ID() {
			return aNM_ID;
		}

		public void setaNM_ID(String aNM_ID) {
			this.aNM_ID = aNM_ID;
		}

		public String getaSHA_ID() {
			return aSHA_ID;
		}

		public void setaSHA_ID(String aSHA_ID) {
			this.aSHA_ID = aSHA_ID;
		}

		public String getCase_no() {
			return case_no;
		}

		public void setCase_no(String case_no) {
			this.case_no = case_no;
		}

		public String getiP_address() {
			return iP_address;
		}

		public void setiP_address(String iP_address) {
			this.iP_address = iP_address;
		}

		public String getCreated_By() {
			return created_By;
		}

		public void setCreated_By(String created_By) {
			this.created_By = created_By;
		}

		public String getCreated_On() {
			return created_On;
		}

		public void setCreated_On(String created_On) {
			this.created_On = created_On;
		}

		public String getLast_Preg_Complication_Length() {
			return last_Preg_Complication_Length;
		}

		/**
		 * Parameter wrapped onto the next line only for width; behaves like the other setters.
		 */
		public void setLast_Preg_Complication_Length(
				String last_Preg_Complication_Length) {
			this.last_Preg_Complication_Length = last_Preg_Complication_Length;
		}

		public String getL2L_Preg_Complication_Length() {
			return l2L_Preg_Complication_Length;
		}

		public void setL2L_Preg_Complication_Length(
				String l2L_Preg_Complication_Length) {
			this.l2L_Preg_Complication_Length = l2L_Preg_Complication_Length;
		}

		public String getPast_Illness_Length() {
			return past_Illness_Length;
		}

		public void setPast_Illness_Length(String past_Illness_Length) {
			this.past_Illness_Length = past_Illness_Length;
		}

		public String gethIV_Result() {
			return hIV_Result;
		}

		public void sethIV_Result(String hIV_Result) {
			this.hIV_Result = hIV_Result;
		}

		/**
		 * Mapped from "DeliveryLocationID" and kept separate from expected_delivery_place and
		 * place_name; nothing links the three.
		 */
		public String getDeliveryLocationID() {
			return deliveryLocationID;
		}

		public void setDeliveryLocationID(String deliveryLocationID) {
			this.deliveryLocationID = deliveryLocationID;
		}

		public String getMobile_ID() {
			return mobile_ID;
		}

		public void setMobile_ID(String mobile_ID) {
			this.mobile_ID = mobile_ID;
		}

		public String getUpdated_By() {
			return updated_By;
		}

		public void setUpdated_By(String updated_By) {
			this.updated_By = updated_By;
		}

		/**
		 * Stored as sent, like Created_On; the two are never compared here.
		 */
		public String getUpdated_On() {
			return updated_On;
		}

		public void setUpdated_On(String updated_On) {
			this.updated_On = updated_On;
		}

		public String getSourceID() {
			return sourceID;
		}

		public void setSourceID(String sourceID) {
			this.sourceID = sourceID;
		}

		public String getBloodGroup_Test() {
			return bloodGroup_Test;
		}

		public void setBloodGroup_Test(String bloodGroup_Test) {
			this.bloodGroup_Test = bloodGroup_Test;
		}

		public String getReRegDone() {
			return reRegDone;
		}

		public void setReRegDone(String reRegDone) {
			this.reRegDone = reRegDone;
		}

		/**
		 * Reads the per-row total; the reply-level total lives in Result.total_records.
		 */
		public String getTotalRecords() {
			return totalRecords;
		}

		public void setTotalRecords(String totalRecords) {
			this.totalRecords = totalRecords;
		}

		public String getTotalPageSize() {
			return totalPageSize;
		}

		/**
		 * Last setter; like the rest, it stores the given reference with no check, so passing null
		 * clears the value.
		 */
		public void setTotalPageSize(String totalPageSize) {
			this.totalPageSize = totalPageSize;
		}
	}
}

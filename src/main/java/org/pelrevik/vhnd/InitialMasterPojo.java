/*
 * A mutable holder of String values with a getter and a setter for each field, plus a toString
 * that prints them all. It has no logic of its own: each setter stores its argument as given and
 * each getter returns it. Nothing checks formats, ranges or consistency between fields, so callers
 * must parse and validate any value they read.
 */
package org.pelrevik.vhnd;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter is called.
 */
public class InitialMasterPojo {
	/**
	 * Phone-number fields such as this one, FRU_Mob, Asha_Mobile, Trsprt_Mob and PHC_Mob are
	 * Strings, which keeps the leading zeros and the leading plus sign that a numeric type would
	 * drop.
	 */
	private String Contact_No;

	private String ANM_Village_Name;

	/**
	 * Like anm_id, sno starts with a lower-case letter, so its accessors are getSno and setSno,
	 * not an exact copy of the field name.
	 */
	private String sno;

	private String DIST_NAME_ENG;

	private String SUBPHC_NAME_E;

	private String FRU_Name;

	/**
	 * Code fields such as Taluka_Code, State_Code, District_Code and Village_Code are Strings.
	 * Compare them with equals, not ==, and expect no numeric range to be enforced.
	 */
	private String Taluka_Code;

	/**
	 * Updated_On and Created_on hold whatever text is set. No date format is checked here, so
	 * parsing and ordering are up to the caller.
	 */
	private String Updated_On;

	private String Rural_Urban;

	private String FRU_Address;

	private String FRU_Mob;

	private String State_Code;

	private String Village_Name;

	private String Asha_Name;

	private String Taluka_Name;

	private String Eligible_Couple;

	private String Block_Name_E;

	private String Updated_By;

	private String District_Code;

	private String FRU_LL;

	private String Village_Code;

	private String ANM_Name;

	private String PHC_LL;

	private String Created_on;

	private String Trsprt_LL;

	private String HealthFacility_Type;

	private String Aadhaar_No;

	private String HealthSubFacility_Code;

	private String Asha_Mobile;

	private String Created_By;

	/**
	 * This field is separate from ANM_Village_Name, and setting one leaves the other unchanged.
	 */
	private String ANM_Village;

	private String Asha_Code;

	/**
	 * The accessors use this exact spelling, getHealthFacilty_Code and setHealthFacilty_Code, and
	 * this field is separate from HealthSubFacility_Code.
	 */
	private String HealthFacilty_Code;

	private String StateName;

	private String HealthBlock_Code;

	private String PHC_NAME;

	private String Trsprt_Mob;

	private String PHC_Mob;

	/**
	 * Population, Estimated_Infant and Estimated_PW are Strings, so the caller must parse them
	 * before doing arithmetic. Integer.parseInt throws NumberFormatException on null or on
	 * non-numeric text.
	 */
	private String Population;

	private String Estimated_Infant;

	private String Estimated_PW;

	private String PHC_Address;

	/**
	 * Each getter returns the stored reference as it is, which is null if the matching setter was
	 * never called.
	 */
	public String getContact_No() {
		return Contact_No;
	}

	/**
	 * Each setter stores its argument with no trimming or checks, and null is accepted. The
	 * parameter has the same name as the field, so this. is what reaches the field.
	 */
	public void setContact_No(String Contact_No) {
		this.Contact_No = Contact_No;
	}

	public String getANM_Village_Name() {
		return ANM_Village_Name;
	}

	public void setANM_Village_Name(String ANM_Village_Name) {
		this.ANM_Village_Name = ANM_Village_Name;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getDIST_NAME_ENG() {
		return DIST_NAME_ENG;
	}

	public void setDIST_NAME_ENG(String DIST_NAME_ENG) {
		this.DIST_NAME_ENG = DIST_NAME_ENG;
	}

	public String getSUBPHC_NAME_E() {
		return SUBPHC_NAME_E;
	}

	public void setSUBPHC_NAME_E(String SUBPHC_NAME_E) {
		this.SUBPHC_NAME_E = SUBPHC_NAME_E;
	}

	public String getFRU_Name() {
		return FRU_Name;
	}

	public void setFRU_Name(String FRU_Name) {
		this.FRU_Name = FRU_Name;
	}

	public String getTaluka_Code() {
		return Taluka_Code;
	}

	public void setTaluka_Code(String Taluka_Code) {
		this.Taluka_Code = Taluka_Code;
	}

	public String getUpdated_On() {
		return Updated_On;
	}

	public void setUpdated_On(String Updated_On) {
		this.Updated_On = Updated_On;
	}

	public String getRural_Urban() {
		return Rural_Urban;
	}

	public void setRural_Urban(String Rural_Urban) {
		this.Rural_Urban = Rural_Urban;
	}

	public String getFRU_Address() {
		return FRU_Address;
	}

	public void setFRU_Address(String FRU_Address) {
		this.FRU_Address = FRU_Address;
	}

	public String getFRU_Mob() {
		return FRU_Mob;
	}

	public void setFRU_Mob(String FRU_Mob) {
		this.FRU_Mob = FRU_Mob;
	}

	public String getState_Code() {
		return State_Code;
	}

	public void setState_Code(String State_Code) {
		this.State_Code = State_Code;
	}

	public String getVillage_Name() {
		return Village_Name;
	}

	public void setVillage_Name(String Village_Name) {
		this.Village_Name = Village_Name;
	}

	public String getAsha_Name() {
		return Asha_Name;
	}

	public void setAsha_Name(String Asha_Name) {
		this.Asha_Name = Asha_Name;
	}

	public String getTaluka_Name() {
		return Taluka_Name;
	}

	public void setTaluka_Name(String Taluka_Name) {
		this.Taluka_Name = Taluka_Name;
	}

	public String getEligible_Couple() {
		return Eligible_Couple;
	}

	public void setEligible_Couple(String Eligible_Couple) {
		this.Eligible_Couple = Eligible_Couple;
	}

	public String getBlock_Name_E() {
		return Block_Name_E;
	}

	public void setBlock_Name_E(String Block_Name_E) {
		this.Block_Name_E = Block_Name_E;
	}

	public String getUpdated_By() {
		return Updated_By;
	}

	public void setUpdated_By(String Updated_By) {
		this.Updated_By = Updated_By;
	}

	public String getDistrict_Code() {
		return District_Code;
	}

	public void setDistrict_Code(String District_Code) {
		this.District_Code = District_Code;
	}

	public String getFRU_LL() {
		return FRU_LL;
	}

	public void setFRU_LL(String FRU_LL) {
		this.FRU_LL = FRU_LL;
	}

	public String getVillage_Code() {
		return Village_Code;
	}

	public void setVillage_Code(String Village_Code) {
		this.Village_Code = Village_Code;
	}

	public String getANM_Name() {
		return ANM_Name;
	}

	public void setANM_Name(String ANM_Name) {
		this.ANM_Name = ANM_Name;
	}

	public String getPHC_LL() {
		return PHC_LL;
	}

	public void setPHC_LL(String PHC_LL) {
		this.PHC_LL = PHC_LL;
	}

	public String getCreated_on() {
		return Created_on;
	}

	public void setCreated_on(String Created_on) {
		this.Created_on = Created_on;
	}

	public String getTrsprt_LL() {
		return Trsprt_LL;
	}

	public void setTrsprt_LL(String Trsprt_LL) {
		this.Trsprt_LL = Trsprt_LL;
	}

	public String getHealthFacility_Type() {
		return HealthFacility_Type;
	}

	public void setHealthFacility_Type(String HealthFacility_Type) {
		this.HealthFacility_Type = HealthFacility_Type;
	}

	public String getAadhaar_No() {
		return Aadhaar_No;
	}

	public void setAadhaar_No(String Aadhaar_No) {
		this.Aadhaar_No = Aadhaar_No;
	}

	public String getHealthSubFacility_Code() {
		return HealthSubFacility_Code;
	}

	public void setHealthSubFacility_Code(String HealthSubFacility_Code) {
		this.HealthSubFacility_Code = HealthSubFacility_Code;
	}

	public String getAsha_Mobile() {
		return Asha_Mobile;
	}

	public void setAsha_Mobile(String Asha_Mobile) {
		this.Asha_Mobile = Asha_Mobile;
	}

	public String getCreated_By() {
		return Created_By;
	}

	public void setCreated_By(String Created_By) {
		this.Created_By = Created_By;
	}

	public String getANM_Village() {
		return ANM_Village;
	}

	public void setANM_Village(String ANM_Village) {
		this.ANM_Village = ANM_Village;
	}

	public String getAsha_Code() {
		return Asha_Code;
	}

	public void setAsha_Code(String Asha_Code) {
		this.Asha_Code = Asha_Code;
	}

	public String getHealthFacilty_Code() {
		return HealthFacilty_Code;
	}

	public void setHealthFacilty_Code(String HealthFacilty_Code) {
		this.HealthFacilty_Code = HealthFacilty_Code;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String StateName) {
		this.StateName = StateName;
	}

	public String getHealthBlock_Code() {
		return HealthBlock_Code;
	}

	public void setHealthBlock_Code(String HealthBlock_Code) {
		this.HealthBlock_Code = HealthBlock_Code;
	}

	public String getPHC_NAME() {
		return PHC_NAME;
	}

	public void setPHC_NAME(String PHC_NAME) {
		this.PHC_NAME = PHC_NAME;
	}

	public String getTrsprt_Mob() {
		return Trsprt_Mob;
	}

	public void setTrsprt_Mob(String Trsprt_Mob) {
		this.Trsprt_Mob = Trsprt_Mob;
	}

	public String getPHC_Mob() {
		return PHC_Mob;
	}

	public void setPHC_Mob(String PHC_Mob) {
		this.PHC_Mob = PHC_Mob;
	}

	public String getPopulation() {
		return Population;
	}

	public void setPopulation(String Population) {
		this.Population = Population;
	}

	public String getEstimated_Infant() {
		return Estimated_Infant;
	}

	public void setEstimated_Infant(String Estimated_Infant) {
		this.Estimated_Infant = Estimated_Infant;
	}

	public String getEstimated_PW() {
		return Estimated_PW;
	}

	public void setEstimated_PW(String Estimated_PW) {
		this.Estimated_PW = Estimated_PW;
	}

	public String getPHC_Address() {
		return PHC_Address;
	}

	public void setPHC_Address(String PHC_Address) {
		this.PHC_Address = PHC_Address;
	}

	   /**
	    * Declared after the other accessors but works the same way: null until setAnm_id is
	    * called.
	    */
	   private String anm_id;

	    public String getAnm_id ()
	    {
	        return anm_id;
	    }

	    public void setAnm_id (String anm_id)
	    {
	        this.anm_id = anm_id;
	    }

	/**
	 * Joins every field in declaration order, with anm_id last, into one line. String
	 * concatenation prints an unset field as "null". The prefix reads "ClassPojo", not this
	 * class's name.
	 */
	@Override
	public String toString() {
		return "ClassPojo [Contact_No = " + Contact_No
				+ ", ANM_Village_Name = " + ANM_Village_Name + ", sno = " + sno
				+ ", DIST_NAME_ENG = " + DIST_NAME_ENG + ", SUBPHC_NAME_E = "
				+ SUBPHC_NAME_E + ", FRU_Name = " + FRU_Name
				+ ", Taluka_Code = " + Taluka_Code + ", Updated_On = "
				+ Updated_On + ", Rural_Urban = " + Rural_Urban
				+ ", FRU_Address = " + FRU_Address + ", FRU_Mob = " + FRU_Mob
				+ ", State_Code = " + State_Code + ", Village_Name = "
				+ Village_Name + ", Asha_Name = " + Asha_Name
				+ ", Taluka_Name = " + Taluka_Name + ", Eligible_Couple = "
				+ Eligible_Couple + ", Block_Name_E = " + Block_Name_E
				+ ", Updated_By = " + Updated_By + ", District_Code = "
				+ District_Code + ", FRU_LL = " + FRU_LL + ", Village_Code = "
				+ Village_Code + ", ANM_Name = " + ANM_Name + ", PHC_LL = "
				+ PHC_LL + ", Created_on = " + Created_on + ", Trsprt_LL = "
				+ Trsprt_LL + ", HealthFacility_Type = " + HealthFacility_Type
				+ ", Aadhaar_No = " + Aadhaar_No + ", HealthSubFacility_Code = "
				+ HealthSubFacility_Code + ", Asha_Mobile = " + Asha_Mobile
				+ ", Created_By = " + Created_By + ", ANM_Village = "
				+ ANM_Village + ", Asha_Code = " + Asha_Code
				+ ", HealthFacilty_Code = " + HealthFacilty_Code
				+ ", StateName = " + StateName + ", HealthBlock_Code = "
				+ HealthBlock_Code + ", PHC_NAME = " + PHC_NAME
				+ ", Trsprt_Mob = " + Trsprt_Mob + ", PHC_Mob = " + PHC_Mob
				+ ", Population = " + Population + ", Estimated_Infant = "
				+ Estimated_Infant + ", Estimated_PW = " + Estimated_PW
				+ ", PHC_Address = " + PHC_Address + ", anm_id = " + anm_id
				+ "]";
	}
}

-- Schema of the app database appnic.db. DBAdapter runs every statement of this file when it
-- creates the database, then the rows of appnic_seed.sql. Statements end with ";" at the end of a
-- line. Columns are TEXT unless they are row keys, counters or flags.

-- ---------------------------------------------------------------- ANM, hierarchy, login
-- Web-service login per state: Home reads columns 3 and 4 (user_name, pwd) of SELECT *.
CREATE TABLE state (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, user_name TEXT, pwd TEXT);

-- The ANM's own hierarchy row (one row; the fields of ANMProfile).
CREATE TABLE asha_dets_nic (id INTEGER PRIMARY KEY AUTOINCREMENT, State_Code TEXT, StateName TEXT,
  District_Code TEXT, Dist_Name TEXT, HealthBlock_Code TEXT, Block_Name TEXT, HealthFacilityCode TEXT,
  Phc_Name TEXT, HealthSubFacility_Code TEXT, SubPhc_Name TEXT, Village_Code TEXT, Village_Name TEXT,
  Name TEXT, Taluka_Code TEXT, Taluka_Name TEXT, Contact_no TEXT, Aadhar_no TEXT, Asha_name TEXT,
  asha_id TEXT, Rural_Urban TEXT, HealthFacility_Type TEXT, user_name TEXT, pwd TEXT,
  District_MDDSCode TEXT);

-- Villages of the ANM (GetVillageDetails). LoginScreen reads the first six columns by position.
CREATE TABLE village_dets (village_code TEXT, village_name TEXT, sub_center_code TEXT,
  sub_center_name TEXT, Facility_Name TEXT, HealthFacilty_Code TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT);

-- ASHAs working in the ANM's villages.
CREATE TABLE asha (id INTEGER PRIMARY KEY AUTOINCREMENT, asha_code TEXT, asha_name TEXT,
  village_code TEXT, sub_center_code TEXT, mobile TEXT);

-- Village profile screen.
CREATE TABLE village_profile (village_code TEXT PRIMARY KEY, vilage_population TEXT,
  eligible_couple TEXT, estimated_pw TEXT, estimated_infant TEXT, phc_name TEXT, phc_mob TEXT,
  phc_address TEXT, fru_name TEXT, fru_mob TEXT, fru_address TEXT, fru_landline TEXT,
  transport_mob TEXT, transport_landline TEXT);

-- Login sessions of the ANM.
CREATE TABLE anm_log (id INTEGER PRIMARY KEY AUTOINCREMENT, login_date TEXT, internet_status TEXT,
  pending_records TEXT, status TEXT, anm_id TEXT, previous_record TEXT, session_records TEXT,
  logout_date TEXT);

-- ---------------------------------------------------------------- upload queue and logs
-- Upload queue. One row per SOAP call: url names the method, the xmlData sent is msg + rch_id +
-- msg1. sent: 0 waiting, 1 sent, 2 already on the server (duplicate). message: last server error,
-- or for rtype 61 (health id) the JSON {"National":..,"State":..}.
CREATE TABLE pend_web_nic (id INTEGER PRIMARY KEY AUTOINCREMENT, msg TEXT, msg1 TEXT, url TEXT,
  rch_id TEXT, mobile_id TEXT, rtype INTEGER, state_code TEXT, case_no INTEGER,
  sent INTEGER DEFAULT 0, message TEXT, retry INTEGER DEFAULT 0, sync_date TEXT, created_date TEXT,
  download_status TEXT DEFAULT '0', error_count INTEGER DEFAULT 0);

-- Support tickets (FeedBack lists msg).
CREATE TABLE pend_web (id INTEGER PRIMARY KEY AUTOINCREMENT, msg TEXT, created_date TEXT);

-- Every SOAP request and its reply.
CREATE TABLE server_response (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, soap_action TEXT,
  user_name TEXT, pwd TEXT, request TEXT, response TEXT, created_date TEXT);

-- Push notifications.
CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, push_message TEXT,
  image_url TEXT, push_submission_date TEXT, status INTEGER DEFAULT 0);

-- ---------------------------------------------------------------- beneficiaries
-- Eligible couples. id and ec_no hold the EC's mobile id, the key its queue rows carry.
CREATE TABLE ecs (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, ec_no TEXT, rch_id TEXT,
  mcts_id TEXT, case_no INTEGER DEFAULT 1, rchSrNo TEXT, financial_year TEXT, state_code TEXT,
  district TEXT, block TEXT, chc TEXT, subcenter TEXT, HealthSubFacility_Code TEXT, village TEXT,
  village_code TEXT, asha_id TEXT, anm_id TEXT, survey_date TEXT, name TEXT, age TEXT, Wife_DOB TEXT,
  hname TEXT, hage TEXT, address TEXT, mobile TEXT, whose_mobile TEXT, caste TEXT, religion TEXT,
  bpl TEXT, adhar TEXT, hadhar TEXT, children_born_male TEXT, childern_born_female TEXT,
  alive_son TEXT, alive_daughter TEXT, ychild_year TEXT, ychild_month TEXT, delivery TEXT,
  delivery_date TEXT, delivery_place TEXT, delivery_man TEXT, anc_checkup TEXT, jssy TEXT,
  delivery_result TEXT, cdeath TEXT, csex TEXT, pregnant TEXT, pregnant_test TEXT, baby TEXT,
  when_ TEXT, family_planning TEXT, fplanning TEXT, why TEXT, future_family_planning TEXT,
  resources TEXT, lmp TEXT, marriage_year TEXT, age_at_marriage TEXT, hage_at_marriage TEXT,
  infertile TEXT, infertile_refer TEXT, bank_code TEXT, bank_name TEXT, branch_name TEXT,
  acc_no TEXT, ifsc_code TEXT, hbank_name TEXT, hbank_branch TEXT, hbank_acc TEXT, hifsc_code TEXT, visit_no TEXT,
  child TEXT, ex_text1 TEXT, ex_text2 TEXT, ex_text5 TEXT, dstate TEXT, istate TEXT,
  Deleted_From_Server TEXT, qr_code TEXT, hashcode TEXT, created_date TEXT, Entry_Type TEXT);

-- EC tracking visits.
CREATE TABLE ecs_tracking (id INTEGER PRIMARY KEY AUTOINCREMENT, ec_no TEXT, rch_id TEXT,
  case_no INTEGER, ecs_id TEXT, visit_date TEXT, pregnant TEXT, pregnant_test TEXT,
  preg_result TEXT, method TEXT, method_other TEXT, method_date TEXT, visit_no TEXT, lmp TEXT, asha_id TEXT, anm_id TEXT,
  financial_year TEXT, village_code TEXT, created_date TEXT);

-- Pregnant women; from delivery on, one row per infant (same _id, infant_no 1, 2 ...).
-- The due lists test dstate = 0 and miscarriage != 1, hence the defaults.
-- _id is the mother's mobile id (EC id + case_no); mcts_id her RCH id, crch_id the child's.
CREATE TABLE preg_reg (row_id INTEGER PRIMARY KEY AUTOINCREMENT, _id TEXT, ec_no TEXT,
  case_no INTEGER DEFAULT 1, mcts_id TEXT, RCHID TEXT, rchSrNo TEXT, reg_date TEXT, financial_year TEXT,
  name TEXT, age TEXT, hname TEXT, hage TEXT, mobile TEXT, whose_mobile TEXT, address TEXT,
  religion TEXT, caste TEXT, bpl TEXT, aadhar TEXT, bank_name TEXT, bank_code TEXT, branch_name TEXT,
  account_no TEXT, acc_no TEXT, ifsc_code TEXT, jsy TEXT, lmp TEXT, edd TEXT, height TEXT,
  weight TEXT, preg_comp TEXT, gps TEXT, blood_group TEXT, past_illness TEXT, other_past TEXT,
  last_preg_comp TEXT, other_last_comp TEXT, last_to_last_preg_comp TEXT,
  other_comp_last_to_last TEXT, other_high_risk TEXT, anm_id TEXT, asha_id TEXT, asha_anm TEXT,
  state_code TEXT, district_code TEXT, healthblock_code TEXT, healthfacility_code TEXT,
  healthsubfacility_code TEXT, Sub_Center_Code TEXT, taluka_code TEXT, village_code TEXT,
  village TEXT, HealthFacility_Type TEXT, Entry_Type TEXT, qr_code TEXT, c_qr_code TEXT,
  anc_checkup INTEGER DEFAULT 0, anc1_date TEXT, anc2_date TEXT, anc3_date TEXT, anc4_date TEXT,
  anc5_date TEXT, anc6_date TEXT, anc7_date TEXT, anc_date TEXT, sys TEXT, dia TEXT, hb TEXT,
  pera TEXT, urine_albumin TEXT, urine_sugar TEXT, vdrlresult TEXT, hiv_test_result TEXT,
  fmovements TEXT, foetal_heart_rate TEXT, foetal_position TEXT, fundal_height TEXT,
  pweight TEXT, urine_test TEXT, tt1_date TEXT, tt2_date TEXT, tt_booster TEXT, miscarriage TEXT DEFAULT '0', abortion TEXT,
  abortion_date TEXT, mstate TEXT DEFAULT '0', mdeath_date TEXT, delivery_date TEXT, dob TEXT, tob TEXT,
  dplace TEXT, dtype TEXT, dstate TEXT DEFAULT '0', istate TEXT, pnc_checkup INTEGER DEFAULT 0, pnc1_date TEXT,
  pnc2_date TEXT, pnc3_date TEXT, pnc4_date TEXT, pnc5_date TEXT, pnc6_date TEXT, pnc7_date TEXT,
  infant_no INTEGER, cname TEXT, csex TEXT, cweight TEXT, crch_id TEXT, child_mcts TEXT,
  total_birth TEXT, live_birth TEXT, still_birth TEXT, cstate TEXT, cdeath_date TEXT,
  date_of_death TEXT, death_of_death TEXT,
  Imnci_date TEXT, bamashah TEXT, ex_text1 TEXT, ex_text2 TEXT, ex_text5 TEXT,
  bcg0 TEXT, opv0 TEXT, hepb0 TEXT, vitk TEXT, opv1 TEXT, opv2 TEXT, opv3 TEXT, dpt1 TEXT,
  dpt2 TEXT, dpt3 TEXT, hepb1 TEXT, hepb2 TEXT, hepb3 TEXT, pentavelent1 TEXT, pentavalent2 TEXT,
  pentavalent3 TEXT, rota1 TEXT, rota2 TEXT, rota3 TEXT, ipv1 TEXT, ipv2 TEXT, ipv3 TEXT,
  pcv1 TEXT, pcv2 TEXT, pcv_booster TEXT, pcv_b TEXT, khasra TEXT, khasra2 TEXT, mr TEXT, mr1 TEXT, mr2 TEXT,
  je1 TEXT, je2 TEXT, vitamina TEXT, vitamina2 TEXT, vitamina3 TEXT, vitamina4 TEXT,
  vitamina5 TEXT, vitamina6 TEXT, vitamina7 TEXT, vitamina8 TEXT, vitamina9 TEXT, tt10 TEXT,
  tt16 TEXT, pbooster1 TEXT, dbooster1 TEXT, dbooster2 TEXT, status TEXT, Deleted_From_Server TEXT,
  hashcode TEXT, created_date TEXT);

-- Registration and medical details of a pregnancy (insertPregReg), keyed by mobile_id (= preg_reg._id).
CREATE TABLE pw_registration (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  asha_id TEXT, reg_date TEXT, Srno TEXT, name TEXT, age TEXT, dob TEXT, address TEXT, hname TEXT,
  hage TEXT, religion TEXT, caste TEXT, whose_mobile TEXT, mobile TEXT, aadhar_no TEXT,
  bank_name TEXT, branch_name TEXT, account_no TEXT, ifsc_code TEXT, lmp_date TEXT,
  reg_12weeks TEXT, week_reg TEXT, edd_date TEXT, past_illness TEXT, other_past TEXT,
  blood_group TEXT, total_preg TEXT, last_preg_comp TEXT, outcome_lastpreg TEXT,
  other_last_comp TEXT, last_to_last_preg_comp TEXT, other_comp_last_to_last TEXT,
  outcome_last_to_last TEXT, expected_facility TEXT, vdrl_test_date TEXT, vdrl_test_result TEXT,
  hiv_test_date TEXT, hiv_test_result TEXT, height TEXT, weight TEXT, anm_id TEXT,
  village_code TEXT, bpl TEXT, place_name TEXT, expected_delivery_location TEXT, rtype TEXT,
  created_date TEXT);

-- ANC visits (anc_period 1..4, or the visit number).
CREATE TABLE anc (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  case_no INTEGER, anc_period TEXT, anc_type TEXT, anc_date TEXT, anc_place TEXT, anc_weeks TEXT, weight TEXT,
  sys TEXT, dia TEXT, hb TEXT, urine_albumin TEXT, urine_sugar TEXT, fasting TEXT,
  post_prandial TEXT, fundal_height TEXT, foetal_heart_rate TEXT, foetal_position TEXT,
  foetal_movements TEXT, tt1_date TEXT, tt2_date TEXT, tt_booster TEXT, tt_date TEXT, tt_code1 TEXT,
  tt_code2 TEXT, ifa_tabs TEXT,
  fa_tabs TEXT, calcium_tabs TEXT, albendazole TEXT, high_risk_symptoms TEXT,
  referral_facility TEXT, place_refferal TEXT, place_name TEXT, abortion TEXT, abortion_date TEXT,
  abortion_type TEXT, induced_indicate TEXT, abortion_facility TEXT, maternal_death TEXT, death_date TEXT,
  probable_cause TEXT, asha_id TEXT, anm_id TEXT, village_id TEXT, financial_year TEXT,
  created_date TEXT);

-- Findings of the first ANC visit (insertAncVisit1).
CREATE TABLE anc_visit1 (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, asha_id TEXT, weight TEXT, bp TEXT, hb TEXT, urine_test TEXT, ifa TEXT);

-- Delivery outcome.
CREATE TABLE delivery (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  case_no INTEGER, anm_id TEXT, asha_id TEXT, village_id TEXT, dob TEXT, tob TEXT,
  delivery_place TEXT, location_delivery TEXT, who_conduct_delivery TEXT, who_other TEXT,
  type_of_delivery TEXT, comp_during_delivery TEXT, other_comp TEXT, delivery_outcomes TEXT,
  live_birth TEXT, still_birth TEXT, date_discharge TEXT, discharge_time TEXT, jsy_beneficiary TEXT,
  payment_date TEXT, jsy_cheque_no TEXT, delivery_location_id TEXT, healthsubfacility_code TEXT,
  metarnal_death TEXT, probable_cause TEXT, other_cause TEXT,
  financial_year TEXT, ex_text2 TEXT, created_date TEXT);

-- Infant details at birth (mobile_id = preg_reg._id).
CREATE TABLE infant_details (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  infant_no INTEGER, crch_id TEXT, case_no INTEGER, name TEXT, sex TEXT, weight TEXT,
  infant_term TEXT, baby_cried TEXT, resuscitation TEXT, birth_defect TEXT, breast_feeding TEXT,
  corticosteroid TEXT, higher_facility TEXT, bcg TEXT, opv0 TEXT, hepb0 TEXT, vitk TEXT,
  immu_date TEXT, asha_id TEXT, anm_id TEXT, village_id TEXT, created_date TEXT);

-- Mother PNC visits.
CREATE TABLE mother_pnc (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  case_no INTEGER, pnc_type TEXT, pnc_period TEXT, pnc_date TEXT, ifa TEXT, danger_sign TEXT,
  danger_sign_other TEXT, ppc TEXT, ppc_other TEXT, refferal_facility TEXT,
  referral_location_other TEXT, place_name TEXT, mother_death TEXT, date_of_death TEXT,
  place_of_death TEXT, probable_cause TEXT, other_cause TEXT, remaks TEXT, asha_id TEXT,
  anm_id TEXT, village_id TEXT, financial_year TEXT, created_date TEXT);

-- Infant PNC visits.
CREATE TABLE infant_pnc (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, rch_id TEXT,
  crch_id TEXT, infant_no INTEGER, case_no INTEGER, pnc_type TEXT, pnc_period TEXT,
  pnc_visit TEXT, pnc_date TEXT, weight_infant TEXT, danger_sign TEXT, danger_sign_other TEXT,
  referral_facility TEXT, referral_location_other TEXT, place_name TEXT, infant_death TEXT,
  date_of_death TEXT, place_death TEXT, probable_cause TEXT, other_cause TEXT, remarks TEXT,
  immu_date TEXT, asha_id TEXT, anm_id TEXT, village_id TEXT, created_date TEXT);

-- Child registration (birth register).
-- mobile_id is the child's mobile id (mother's _id + infant_no); ex1 holds JSON of other details.
CREATE TABLE birth_reg (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, crch_id TEXT,
  mcts_id TEXT, ec_no TEXT, infant_no INTEGER, case_no INTEGER, reg_date TEXT, sr_no TEXT,
  sno TEXT, name TEXT, sex TEXT, dob TEXT, weight_birth TEXT, birth_place TEXT, place_name TEXT,
  mname TEXT, fname TEXT, address TEXT, caste TEXT, religion TEXT, whose_mobile TEXT, mobile TEXT,
  aadhar_no TEXT, qr_code TEXT, asha_id TEXT, anm_id TEXT, state_code TEXT, district_code TEXT,
  healthblock_code TEXT, healthfacility_code TEXT, healthsubfacility_code TEXT, taluka_code TEXT,
  village_code TEXT, village_id TEXT, HealthFacility_Type TEXT, financial_year TEXT, status TEXT,
  ex1 TEXT, ex2 TEXT, created_date TEXT);

-- Child tracking: one row per vaccine dose given (immu_code from immu_master).
CREATE TABLE child_tracking (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, crch_id TEXT,
  infant_no INTEGER, case_no INTEGER, immu_code TEXT, immu_date TEXT, vaccine_name TEXT,
  vaccine_batch TEXT, vaccine_exp_date TEXT, vaccine_manu TEXT, aefi_result TEXT,
  serious_reason TEXT, non_serious_reason TEXT, other_reason TEXT, clouser_reason TEXT,
  death_of_death TEXT, place_of_death TEXT, probable_cause TEXT, remarks TEXT, village_code TEXT,
  asha_id TEXT, anm_id TEXT, created_date TEXT);

-- Child medical follow-up.
CREATE TABLE child_medical (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, crch_id TEXT,
  infant_no INTEGER, case_no INTEGER, visit_date TEXT, child_weight TEXT, breastfeeding TEXT,
  complentary_feeding TEXT, month_complentary_feeding TEXT, duarrhoea TEXT, ors_given TEXT,
  pneumonia TEXT, antibiotic_given TEXT, previous_status TEXT, current_status TEXT, remarks TEXT,
  asha_id TEXT, anm_id TEXT, created_date TEXT);

-- QR cards mapped to RCH ids.
CREATE TABLE QRCode (id INTEGER PRIMARY KEY AUTOINCREMENT, rch_id TEXT, qr_code TEXT,
  type INTEGER, status INTEGER DEFAULT 0, created_date TEXT);

-- VHND sessions.
CREATE TABLE Session (ID INTEGER PRIMARY KEY AUTOINCREMENT, session_name TEXT, session_place TEXT,
  session_due_date TEXT, session_status TEXT, status TEXT, village_code TEXT, asha_id TEXT,
  mother_count TEXT, child_count TEXT, created_date TEXT);

-- ---------------------------------------------------------------- health id (ABHA)
-- Health ids (ABHA) created or linked for a beneficiary (mobile_id: EC, PW or child mobile id).
CREATE TABLE health_id (id INTEGER PRIMARY KEY AUTOINCREMENT, mobile_id TEXT, ec_no TEXT,
  rch_id TEXT, HealthIdNumber TEXT, healthId TEXT, name TEXT, first_name TEXT, middle_name TEXT,
  last_name TEXT, gender TEXT, dob TEXT, mobile TEXT, address TEXT, pincode TEXT,
  is_new TEXT, name_match_score TEXT, consent TEXT, ip_address TEXT, state_code TEXT,
  district_code TEXT, healthblock_code TEXT, healthfacility_code TEXT,
  healthsubfacility_code TEXT, village_code TEXT, linkStatus TEXT, linkMessage TEXT,
  status TEXT, created_on TEXT, updated_on TEXT);

CREATE TABLE NDHM_Aadhar_Exists (ID INTEGER PRIMARY KEY AUTOINCREMENT, State_Code TEXT,
  District_code TEXT, Taluka_Code TEXT, HealthBlock_Code TEXT, HealthFacility_Code TEXT,
  HealthSubFacility_Code TEXT, Village_Code TEXT, Registration_No TEXT, HealthIdNumber TEXT,
  Aadhar_Existing TEXT, aadhar_demo_auth TEXT, IP_Address TEXT, Created_On TEXT,
  status INTEGER DEFAULT 0);

CREATE TABLE ABHA_Logs (ID INTEGER PRIMARY KEY AUTOINCREMENT, State_Code TEXT, Registration_No TEXT,
  HealthIdNumber TEXT, Pre_Registration_ID TEXT, Token_ID TEXT, Aadhaar_Existing TEXT,
  Created_Existing TEXT, aadhar_demo_auth TEXT, WebService_Id TEXT, WS_Call_Datetime TEXT,
  WS_Call_ResponseCode TEXT, WS_Request_Message TEXT, WS_Response_Message TEXT,
  WS_Response_time_ms TEXT, IP_address TEXT, Xforward_IP TEXT, Created_By TEXT,
  status INTEGER DEFAULT 0);

-- ---------------------------------------------------------------- masters
CREATE TABLE immu_master (id INTEGER PRIMARY KEY AUTOINCREMENT, ImmuCode INTEGER, ImmuName TEXT,
  ImmuOrder INTEGER, Flag INTEGER);
CREATE TABLE master_block (id INTEGER PRIMARY KEY AUTOINCREMENT, block_code TEXT, name_e TEXT,
  district_code TEXT, taluka_code TEXT, mdds_code TEXT);
CREATE TABLE master_facility (id INTEGER PRIMARY KEY AUTOINCREMENT, pid TEXT, name_e TEXT,
  district_code TEXT, taluka_code TEXT, block_code TEXT, facility_type TEXT);
CREATE TABLE master_subcenter (id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, name_e TEXT,
  pid TEXT, taluka_code TEXT, district_code TEXT);
CREATE TABLE master_village (id INTEGER PRIMARY KEY AUTOINCREMENT, district_code TEXT,
  taluka_code TEXT, pid TEXT, sid TEXT, vcode TEXT, name_e TEXT);

CREATE TABLE religion (id TEXT, Name TEXT, Name_en TEXT, Name_hi TEXT, Name_kn TEXT, Name_te TEXT);
CREATE TABLE bank (bank_code TEXT, bank_name TEXT);
CREATE TABLE blood_group (code TEXT, blood_group TEXT);
CREATE TABLE whose_mobile (whose_mobile_code TEXT, whose_mobile_name_en TEXT,
  whose_mobile_name_hi TEXT, whose_mobile_name_kn TEXT, whose_mobile_name_te TEXT);
CREATE TABLE refer (code TEXT, Infertility_refer_en TEXT, Infertility_refer_hi TEXT,
  Infertility_refer_kn TEXT, Infertility_refer_te TEXT);
CREATE TABLE fp_method (method_code TEXT, method TEXT, method_en TEXT, method_hi TEXT,
  method_kn TEXT, method_te TEXT);
CREATE TABLE ppc_method (ppc TEXT, method_en TEXT, method_hi TEXT, method_kn TEXT, method_te TEXT);
CREATE TABLE delivery_place (id TEXT, place TEXT, DeliveryReffID TEXT);
CREATE TABLE delivery_outcome (code TEXT, outcome_en TEXT, outcome_hi TEXT, outcome_kn TEXT,
  outcome_te TEXT);
CREATE TABLE delivery_type (code TEXT, dtype_en TEXT, dtype_hi TEXT, dtype_kn TEXT, dtype_te TEXT);
CREATE TABLE delivery_comp (id TEXT, comp_en TEXT, comp_hi TEXT, comp_kn TEXT, comp_te TEXT);
CREATE TABLE delivery_conducted (id TEXT, name_en TEXT, name_hi TEXT, name_kn TEXT, name_te TEXT);
CREATE TABLE death_cause_delivery (id TEXT, cause_en TEXT, cause_hi TEXT, cause_kn TEXT,
  cause_te TEXT);
CREATE TABLE death_cause_pnc (id TEXT, cause TEXT, cause_en TEXT, cause_hi TEXT, cause_kn TEXT,
  cause_te TEXT);
CREATE TABLE infant_death_cause (id TEXT, cause_en TEXT, cause_hi TEXT, cause_kn TEXT,
  cause_te TEXT);
CREATE TABLE visit_reason (id TEXT, value_en TEXT, value_hi TEXT, value_kn TEXT, value_te TEXT);
CREATE TABLE birth_defect (id TEXT, name_en TEXT, name_hi TEXT, name_kn TEXT, name_te TEXT);
CREATE TABLE referral_pnc (id TEXT, facility TEXT);
CREATE TABLE foetal_movement (code TEXT, type TEXT);

-- Rows the app reads and never writes, loaded once after appnic_schema.sql. They match the data
-- of the stand-in RCH server in stubs/ (stubs/server/data/rch-master.properties).
INSERT INTO state (code, name, user_name, pwd) VALUES ('11', 'Demo State', 'rchws', 'rchws123');

INSERT INTO religion VALUES ('1', 'Hindu', 'Hindu', 'Hindu', 'Hindu', 'Hindu');
INSERT INTO religion VALUES ('2', 'Muslim', 'Muslim', 'Muslim', 'Muslim', 'Muslim');
INSERT INTO religion VALUES ('3', 'Christian', 'Christian', 'Christian', 'Christian', 'Christian');
INSERT INTO religion VALUES ('99', 'Other', 'Other', 'Other', 'Other', 'Other');

INSERT INTO bank VALUES ('1', 'State Bank');
INSERT INTO bank VALUES ('2', 'Rural Bank');

INSERT INTO blood_group VALUES ('1', 'A+');
INSERT INTO blood_group VALUES ('2', 'A-');
INSERT INTO blood_group VALUES ('3', 'B+');
INSERT INTO blood_group VALUES ('4', 'B-');
INSERT INTO blood_group VALUES ('5', 'O+');
INSERT INTO blood_group VALUES ('6', 'O-');
INSERT INTO blood_group VALUES ('7', 'AB+');
INSERT INTO blood_group VALUES ('8', 'AB-');

INSERT INTO whose_mobile VALUES ('W', 'Self', 'Self', 'Self', 'Self');
INSERT INTO whose_mobile VALUES ('H', 'Husband', 'Husband', 'Husband', 'Husband');
INSERT INTO whose_mobile VALUES ('O', 'Other', 'Other', 'Other', 'Other');

INSERT INTO refer VALUES ('1', 'Yes', 'Yes', 'Yes', 'Yes');
INSERT INTO refer VALUES ('0', 'No', 'No', 'No', 'No');

INSERT INTO fp_method VALUES ('Z', 'None', 'None', 'None', 'None', 'None');
INSERT INTO fp_method VALUES ('A', 'Condom', 'Condom', 'Condom', 'Condom', 'Condom');
INSERT INTO fp_method VALUES ('B', 'Oral pills', 'Oral pills', 'Oral pills', 'Oral pills', 'Oral pills');
INSERT INTO fp_method VALUES ('C', 'IUCD 380A', 'IUCD 380A', 'IUCD 380A', 'IUCD 380A', 'IUCD 380A');
INSERT INTO fp_method VALUES ('D', 'IUCD 375', 'IUCD 375', 'IUCD 375', 'IUCD 375', 'IUCD 375');
INSERT INTO fp_method VALUES ('E', 'Male sterilization', 'Male sterilization', 'Male sterilization', 'Male sterilization', 'Male sterilization');
INSERT INTO fp_method VALUES ('F', 'Female sterilization', 'Female sterilization', 'Female sterilization', 'Female sterilization', 'Female sterilization');
INSERT INTO fp_method VALUES ('G', 'Emergency pill', 'Emergency pill', 'Emergency pill', 'Emergency pill', 'Emergency pill');

INSERT INTO ppc_method VALUES ('Z', 'None', 'None', 'None', 'None');
INSERT INTO ppc_method VALUES ('C', 'PPIUCD', 'PPIUCD', 'PPIUCD', 'PPIUCD');
INSERT INTO ppc_method VALUES ('F', 'Female sterilization', 'Female sterilization', 'Female sterilization', 'Female sterilization');

INSERT INTO delivery_place VALUES ('19', 'Public facility', '19');
INSERT INTO delivery_place VALUES ('20', 'Private facility', '20');
INSERT INTO delivery_place VALUES ('22', 'Home', '22');

INSERT INTO delivery_outcome VALUES ('1', 'Live birth', 'Live birth', 'Live birth', 'Live birth');
INSERT INTO delivery_outcome VALUES ('2', 'Still birth', 'Still birth', 'Still birth', 'Still birth');
INSERT INTO delivery_outcome VALUES ('3', 'Abortion', 'Abortion', 'Abortion', 'Abortion');

INSERT INTO delivery_type VALUES ('1', 'Normal', 'Normal', 'Normal', 'Normal');
INSERT INTO delivery_type VALUES ('2', 'Caesarean', 'Caesarean', 'Caesarean', 'Caesarean');
INSERT INTO delivery_type VALUES ('3', 'Assisted', 'Assisted', 'Assisted', 'Assisted');

INSERT INTO delivery_comp VALUES ('0', 'None', 'None', 'None', 'None');
INSERT INTO delivery_comp VALUES ('1', 'Bleeding', 'Bleeding', 'Bleeding', 'Bleeding');
INSERT INTO delivery_comp VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO delivery_conducted VALUES ('3', 'Doctor', 'Doctor', 'Doctor', 'Doctor');
INSERT INTO delivery_conducted VALUES ('4', 'Staff nurse', 'Staff nurse', 'Staff nurse', 'Staff nurse');
INSERT INTO delivery_conducted VALUES ('6', 'ANM', 'ANM', 'ANM', 'ANM');
INSERT INTO delivery_conducted VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO death_cause_delivery VALUES ('1', 'Bleeding', 'Bleeding', 'Bleeding', 'Bleeding');
INSERT INTO death_cause_delivery VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO death_cause_pnc VALUES ('1', 'Bleeding', 'Bleeding', 'Bleeding', 'Bleeding', 'Bleeding');
INSERT INTO death_cause_pnc VALUES ('99', 'Other', 'Other', 'Other', 'Other', 'Other');

INSERT INTO infant_death_cause VALUES ('1', 'Sepsis', 'Sepsis', 'Sepsis', 'Sepsis');
INSERT INTO infant_death_cause VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO visit_reason VALUES ('1', 'Not available', 'Not available', 'Not available', 'Not available');
INSERT INTO visit_reason VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO birth_defect VALUES ('0', 'None', 'None', 'None', 'None');
INSERT INTO birth_defect VALUES ('1', 'Cleft lip', 'Cleft lip', 'Cleft lip', 'Cleft lip');
INSERT INTO birth_defect VALUES ('99', 'Other', 'Other', 'Other', 'Other');

INSERT INTO referral_pnc VALUES ('0', 'None');
INSERT INTO referral_pnc VALUES ('1', 'Primary Health Centre');
INSERT INTO referral_pnc VALUES ('2', 'Community Health Centre');
INSERT INTO referral_pnc VALUES ('99', 'Other');

INSERT INTO foetal_movement VALUES ('1', 'Normal');
INSERT INTO foetal_movement VALUES ('2', 'Reduced');
INSERT INTO foetal_movement VALUES ('3', 'Absent');

-- ASHAs of the stand-in server's villages (no web method lists them).
INSERT INTO asha (asha_code, asha_name, village_code, sub_center_code, mobile) VALUES ('70001', 'Kamla Devi', '100001', '21001', '9876500001');
INSERT INTO asha (asha_code, asha_name, village_code, sub_center_code, mobile) VALUES ('70002', 'Radha Kumari', '100002', '21001', '9876500002');
INSERT INTO asha (asha_code, asha_name, village_code, sub_center_code, mobile) VALUES ('70003', 'Meena Bai', '100003', '21001', '9876500003');

-- Village profiles of the stand-in server's villages.
INSERT INTO village_profile VALUES ('100001', '1200', '180', '30', '28', 'Demo PHC', '9876511001', 'Demo Block', 'Demo CHC', '9876511002', 'Demo Town', '0110000001', '102', '0110000002');
INSERT INTO village_profile VALUES ('100002', '950', '140', '22', '20', 'Demo PHC', '9876511001', 'Demo Block', 'Demo CHC', '9876511002', 'Demo Town', '0110000001', '102', '0110000002');
INSERT INTO village_profile VALUES ('100003', '800', '120', '18', '17', 'Demo PHC', '9876511001', 'Demo Block', 'Demo CHC', '9876511002', 'Demo Town', '0110000001', '102', '0110000002');

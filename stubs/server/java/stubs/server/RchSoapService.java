/*
 * Stand-in for the RCH SOAP web service (.NET style, SOAP 1.1, namespace https://tempuri.org/)
 * that the app calls at R.string.RCH_BASE_URL; the real service cannot be had. It keeps what the
 * app uploads in memory, gives out 12-digit RCH numbers (1 + state + serial for women, 2 + state +
 * serial for children), answers the downloads and searches from what it stored, and answers the
 * ANM hierarchy and the location masters from stubs/server/data/rch-master.properties.
 * Replies are raw XML inside <MethodResult> (NewDataSet, Success, Message, Records, Table1), as the
 * app reads them from the transport's responseDump.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class RchSoapService implements HttpHandler {

    static final String BAD_LOGIN = "Please check your URL or Security Code";

    /** Upload method, the record modes it stores into, and what kind of upload it is. */
    private static final String[][] UPLOADS = {
            {"SetXmlEC", "1", "mother"},
            {"SetXmlPWDirectData_Entry_New", "1,3,4", "mother"},
            {"SetXmlEligibleCouple_tracking_new", "2", ""},
            {"SetXmlMother_registration_new", "3", ""},
            {"SetXmlMother_medical_new", "4", ""},
            {"SetXmlMother_ANC_new", "5", ""},
            {"SetXmlMother_delivery", "6", ""},
            {"SetXmlMother_infant_new", "7", "infant"},
            {"SetXmlMother_pnc", "8", ""},
            {"SetXmlChild_registration", "9", "child"},
            {"SetXmlChildren_tracking_new", "10", ""},
            {"SetXmlChildren_tracking_Medical", "11", ""},
            {"SetXmlChildren_pnc", "12", ""},
            {"SetXmlUHID_National", "13", "abha"},
            {"UpdateUHID", "13", "abha"},
            {"UpdateMotherQRCode", "", "qr"},
            {"UpdateChildQRCode", "", "qr"},
            {"SetXmlHealthProviderLogin", "", "log"},
            {"SetXmlUHID_Log", "", "log"},
            {"SetXmlUHID_Aadhar_Exists", "", "log"},
    };

    /**
     * Per mode (index), the fields that pick one stored record; the first names the beneficiary.
     * 1 EC, 2 EC tracking, 3 PW registration, 4 PW medical, 5 ANC, 6 delivery, 7 infant, 8 mother
     * PNC, 9 child registration, 10 immunisation, 11 child medical, 12 infant PNC, 13 health id.
     */
    private static final String[] KEYS = {"", "Registration_no", "Registration_no,Case_no,Visit_No",
            "Registration_no,Case_no", "Registration_no,Case_no", "Registration_no,Case_no,ANC_No",
            "Registration_no,Case_no", "Registration_no,Case_no,Infant_No", "Registration_no,Case_no,PNC_No",
            "Registration_no", "Registration_no,Immu_code", "Registration_no,Visit_Date",
            "InfantRegistration,PNC_No", "Registration_no"};

    /** Per mode, the registration modes whose fields fill in what a visit record does not carry. */
    private static final int[][] BASE = {{}, {}, {1}, {1}, {1}, {1, 3}, {1, 3}, {1, 3}, {1, 3}, {}, {9}, {9}, {9}, {}};

    /** A download matches a Registration_no asked for when one of these fields holds it. */
    private static final String[] ID_FIELDS = {"Registration_no", "InfantRegistration", "Infant_Id", "Mother_Reg_no"};

    /** Download name, then the uploaded names it is filled from when an upload lacks it. */
    private static final String[][] ALIASES = {
            {"HealthFacilty_Code", "HealthFacility_Code", "healthfacility_code_rch"},
            {"HealthFacility_Code", "HealthFacilty_Code", "healthfacility_code_rch"},
            {"Religion_code", "Religion_Code"}, {"Religion_Code", "Religion_code"},
            {"Mobile_no", "Mobile_No"}, {"Mobile_No", "Mobile_no"},
            {"Birth_Date", "Wife_DOB", "birth_date_rch"}, {"Registration_Date", "Date_regis"},
            {"Birth_CertificateNo", "Birth_Certificate_No"}, {"Birth_Place", "Birth_place"},
            {"Delete_mother", "Delete_Mother"}, {"JSY_Beneficiary", "JSY_Benificiary"},
            {"JSY_Benificiary", "JSY_Beneficiary"}, {"Name_Child", "Infant_Name"}, {"Gender", "Gender_Infant"},
            {"Registration_no", "registration_no"}, {"State_Code", "state_code", "state_code_rch"},
            {"District_Code", "district_code", "district_code_rch"}, {"HealthBlock_Code", "healthblock_code_rch"},
            {"HealthSubFacility_Code", "healthsubfacility_code_rch"}, {"Village_Code", "village_code_rch"},
            {"HealthId", "healthid"}, {"HealthIdNumber", "healthnumber"}, {"Name_PW", "name_pw_rch"},
            {"Address", "address_rch"}, {"Name_as_ABHA", "name_as_abha", "name_pw"},
            {"DOB_as_ABHA", "dob_as_abha", "birth_date"}, {"Mobile_no_as_ABHA", "mobile_no_as_abha", "mobile_no"},
            {"Name_match_score_as_ABHA", "name_match_score_as_abha", "name_match_score"},
            {"IP_address", "ip_address"}, {"Is_Consent_given", "consent"},
    };

    /** The server's own fields, as a new record has them. "#created" stands for the storing time. */
    private static final String[][] DEFAULTS = {{"Case_no", "1"}, {"Delete_Mother", "0"}, {"Delete_mother", "0"},
            {"ReRegDone", "1"}, {"Entry_Type", "4"}, {"SNo", "0"}, {"Created_On", "#created"},
            {"Registration_Date", "#created"}, {"HID_linked_date", "#created"}};

    /** GetAdvanceSearchMother parameter, then the stored fields it is compared with. */
    private static final String[][] SEARCH = {{"registration_no", "Registration_no"},
            {"name_wife", "Name_wife", "Name_PW"}, {"name_husband", "Name_husband", "Name_H"},
            {"mobile_no", "Mobile_no"}, {"aadhar_no", "Aadhar_No"}, {"Account_No", "PW_AccNo"},
            {"financial_yr", "Financial_Yr"}, {"state_id", "State_Code"}};

    /** Reply element per answer from the data file: method, row element, villages, field=data key. */
    private static final String[][] MASTERS = {
            {"GetNHMdetail", "Table1", "", "StateName=state.name,State_Code=state.code,District_Code=district.code,"
                    + "DIST_NAME_ENG=district.name,District_MDDSCode=district.mdds,Taluka_Code=taluka.code,"
                    + "Taluka_Name=taluka.name,HealthBlock_Code=block.code,Block_Name_E=block.name,"
                    + "HealthFacilty_Code=facility.code,PHC_NAME=facility.name,HealthFacility_Type=facility.type,"
                    + "HealthSubFacility_Code=subcentre.code,SUBPHC_NAME_E=subcentre.name,Village_Code=village.code,"
                    + "Village_Name=village.name,Name=anm.name,Contact_No=anm.mobile,Aadhaar_No=anm.aadhaar,"
                    + "Rural_Urban=area.type"},
            {"GetVillageDetails", "Village_Detail", "each", "Village_Code=village.code,Village_Name=village.name,"
                    + "SubCentre_ID=subcentre.code,SubCentre_Name=subcentre.name,TCode=taluka.code,"
                    + "Facility_Name=facility.name,HealthFacilty_Code=facility.code"},
            {"GetAnmMappedWith_Subcentre", "Subcentre_Detail", "", "SubCentre_Code=subcentre.code,"
                    + "SubCentre_Name=subcentre.name,Facility_Code=facility.code,Facility_Name=facility.name"},
            {"WSmaster_HealthBlock", "Table1", "", "HealthBlockID=block.code,HealthBlockName=block.name,"
                    + "TalukaID=taluka.code,MDDSCode=block.mdds"},
            {"WSmaster_HealthFacility", "Table1", "", "HealtfacilityID=facility.code,HealtfacilityName=facility.name,"
                    + "TalukaID=taluka.code,HealthBlockID=block.code,HealtfacilityType=facility.type"},
            {"WSmaster_HealthSubfacility", "Table1", "", "HealtSubfacilityID=subcentre.code,"
                    + "HealthSubCentreName=subcentre.name,HealtfacilityID=facility.code,TalukaID=taluka.code,"
                    + "DistrictID=district.code"},
            {"WSmaster_HealthVillage", "Table1", "each", "DistrictID=district.code,TalukaID=taluka.code,"
                    + "HealtfacilityID=facility.code,HealtSubfacilityID=subcentre.code,VillageID=village.code,"
                    + "VillageName=village.name"},
    };

    /** Request parameter of the hierarchy and master calls, and the data key it must match (0 = any). */
    private static final String[][] MASTER_FILTERS = {{"ANM_id", "anm.id"}, {"State_ID", "state.code"},
            {"state_id", "state.code"}, {"State_code", "state.code"}, {"District_code", "district.code"},
            {"HealthFacility_code", "facility.code"}, {"HealthSubCentre_code", "subcentre.code"}};

    private static final String[] AREA = {"State_Code", "District_Code", "HealthBlock_Code", "HealthFacility_Code",
            "HealthSubFacility_Code"};

    private static final Pattern LEAF = Pattern.compile(
            "<(?:[\\w.-]+:)?([\\w.-]+)(?:\\s[^<>]*)?(?:/>|>([^<]*)</(?:[\\w.-]+:)?\\1\\s*>)");
    private static final Pattern BODY_START = Pattern.compile("<(?:[\\w.-]+:)?Body[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)");
    private static final Pattern ENTITY = Pattern.compile("&(#x?[0-9a-fA-F]+|lt|gt|amp|quot|apos);");

    private static final Map<Integer, List<Map<String, String>>> STORE = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> UPLOADED = new LinkedHashMap<>();
    private static final Map<String, String> QR_CODES = new HashMap<>();
    private static long serial;
    private static Properties data;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        String method = action == null ? "" : action.replace("\"", "").trim();
        method = method.substring(method.lastIndexOf('/') + 1);
        Matcher first = BODY_START.matcher(body);
        if (method.isEmpty() && first.find()) {
            method = first.group(1);
        }
        Map<String, String> parameters = new HashMap<>();
        // Parameters are taken by local name from any leaf element in the request, whatever its
        // namespace or depth. A repeated name keeps its last value. A .NET service binds only
        // elements in the method's namespace, so a request built without dotNet, which is rejected
        // there, is answered here.
        Matcher leaf = LEAF.matcher(body);
        while (leaf.find()) {
            parameters.put(leaf.group(1), leaf.group(2) == null ? "" : unescape(leaf.group(2)).trim());
        }
        String result = answer(method, parameters);
        int status = result == null ? 500 : 200;
        String content = result == null
                ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Server did not recognize the value"
                + " of HTTP Header SOAPAction: " + escape(action) + ".</faultstring></soap:Fault>"
                : "<" + method + "Response xmlns=\"https://tempuri.org/\"><" + method + "Result>" + result
                + "</" + method + "Result></" + method + "Response>";
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + content
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** The reply inside <MethodResult>, or null for a method the service does not have. */
    static synchronized String answer(String method, Map<String, String> p) {
        String[] upload = upload(method);
        String[] master = master(method);
        boolean read = method.equals("GetServerRegistrationDetails_Test") || method.equals("GetServerRegistrationDetails")
                || method.equals("GetServerRegistrationDetailsWithTimestamp1") || method.equals("GetAdvanceSearchMother")
                || method.equals("Get_UHID_Details") || method.equals("Update_BirthDoes");
        if (upload == null && master == null && !read) {
            return null;
        }
        String id = nv(p.get("id"));
        String pwd = nv(p.get("pwd"));
        if (!(id.equals(data("service.id")) && pwd.equals(data("service.pwd")))
                && !(id.equals(data("abha.id")) && pwd.equals(data("abha.pwd")))) {
            return table("Message", BAD_LOGIN);
        }
        if (master != null) {
            return masters(master, p);
        } else if (method.equals("GetServerRegistrationDetailsWithTimestamp1")) {
            return download(p, true);
        } else if (method.startsWith("GetServerRegistrationDetails")) {
            return download(p, false);
        } else if (method.equals("GetAdvanceSearchMother")) {
            return searchMother(p);
        } else if (method.equals("Get_UHID_Details")) {
            return healthIdDetails(p.get("health_id"));
        } else if (method.equals("Update_BirthDoes")) {
            return birthDoses(p);
        }
        List<Map<String, String>> records = records(p.get("xmlData"));
        String reply = records.isEmpty() ? "!0" : null;
        for (Map<String, String> record : records) {
            reply = store(upload, record);
            if (reply.startsWith("!")) {
                break;
            }
            log(method, record);
        }
        return reply.startsWith("!") ? table("Message", reply.substring(1)) : table("Success", reply);
    }

    /** Stores one uploaded record; returns the Success text, or "!" and the Message code. */
    private static String store(String[] upload, Map<String, String> record) {
        String kind = upload[2];
        if (kind.equals("log")) {
            return "101";
        }
        if (kind.equals("qr")) {
            String rch = nv(record.get("Registration_no"));
            String qr = nv(record.get("Qrcode"));
            if (!isRch(rch)) {
                return "!0";
            }
            for (Map.Entry<String, String> linked : QR_CODES.entrySet()) {
                if (!qr.isEmpty() && linked.getValue().equals(qr) && !linked.getKey().equals(rch)) {
                    return "!39";
                }
            }
            if (qr.isEmpty()) {
                QR_CODES.remove(rch);
            } else {
                QR_CODES.put(rch, qr);
            }
            return "101";
        }
        for (String[] alias : ALIASES) {
            for (int i = 1; i < alias.length && nv(record.get(alias[0])).isEmpty(); i++) {
                if (!nv(record.get(alias[i])).isEmpty()) {
                    record.put(alias[0], record.get(alias[i]));
                }
            }
        }
        String[] modes = upload[1].split(",");
        int mode = Integer.parseInt(modes[0]);
        String ownerField = KEYS[mode].split(",")[0];
        String owner = nv(record.get(ownerField));
        if (kind.equals("mother") || kind.equals("child")) {
            if (upload[0].equals("SetXmlEC") && !owner.isEmpty() && !owner.equals("0")) {
                // a numbered couple comes back only as its next case (re-registration)
                Map<String, String> known = find(mode, new String[]{"Registration_no"}, record);
                if (known == null || caseNo(record) <= caseNo(known)) {
                    return "!Registration_no should be 0";
                }
            }
            if (kind.equals("mother") ? !isRch(owner) : owner.length() < 3) {
                Map<String, String> earlier = nv(record.get("Mobile_ID")).isEmpty() ? null
                        : find(mode, new String[]{"Mobile_ID"}, record);
                owner = earlier != null ? earlier.get(ownerField)
                        : newRch(kind.equals("mother") ? 1 : 2, record.get("State_Code"));
                record.put(ownerField, owner);
            }
        } else if (!isRch(owner)) {
            return "!0";
        }
        String child = null;
        if (kind.equals("infant")) {
            Map<String, String> earlier = find(mode, KEYS[mode].split(","), record);
            child = earlier != null && isRch(earlier.get("Infant_Id")) ? earlier.get("Infant_Id")
                    : isRch(record.get("Infant_Id")) ? record.get("Infant_Id") : newRch(2, record.get("State_Code"));
            record.put("Infant_Id", child);
            Map<String, String> registration = new LinkedHashMap<>(record);
            registration.put("Registration_no", child);
            registration.put("Mother_Reg_no", owner);
            if (find(9, new String[]{"Registration_no"}, registration) == null) {
                save(9, registration);
            }
        }
        if (kind.equals("abha")) {
            String number = nv(record.get("HealthIdNumber")).replace("-", "");
            for (Map<String, String> other : list(13)) {
                if (!number.isEmpty() && number.equals(nv(other.get("HealthIdNumber")).replace("-", ""))
                        && !owner.equals(other.get("Registration_no"))) {
                    return "!ABHA number already created or linked with the other RCH ID number.";
                }
            }
        }
        for (String m : modes) {
            save(Integer.parseInt(m), record);
        }
        if (kind.equals("abha")) {
            return "101";
        } else if (kind.equals("infant")) {
            String mobileId = nv(record.get("Mobile_ID"));
            return "Infant " + (mobileId.isEmpty() ? "0" : mobileId) + " Infant_Id:" + child;
        }
        return kind.isEmpty() ? "Record Saved Successfully" : "Record Saved Successfully " + owner;
    }

    /** Update_BirthDoes: the birth doses (BCG 1, OPV-0 2, Hepatitis B-0 12) of a child as immunisations. */
    private static String birthDoses(Map<String, String> p) {
        String child = nv(p.get("Child_Regd_no"));
        if (!isRch(child)) {
            return table("Message", "0");
        }
        String[][] doses = {{"1", "BCG_Date"}, {"2", "OPV_Date"}, {"12", "HEP_B_Date"}};
        for (String[] dose : doses) {
            if (!nv(p.get(dose[1])).isEmpty()) {
                Map<String, String> record = new LinkedHashMap<>();
                record.put("Registration_no", child);
                record.put("Mother_Reg_no", nv(p.get("Mother_Regd_no")));
                record.put("State_Code", nv(p.get("state_code")));
                record.put("Immu_code", dose[0]);
                record.put("Immu_date", p.get(dose[1]));
                save(10, record);
            }
        }
        Map<String, String> logged = new LinkedHashMap<>(p);
        logged.remove("id");
        logged.remove("pwd");
        log("Update_BirthDoes", logged);
        return table("Success", "Record Saved Successfully");
    }

    /** GetServerRegistrationDetails(_Test) and ...WithTimestamp1: the stored records of one mode. */
    private static String download(Map<String, String> p, boolean changedOnly) {
        int mode;
        try {
            mode = Integer.parseInt(nv(p.get("Mode")));
        } catch (NumberFormatException e) {
            return "";
        }
        Set<String> asked = new LinkedHashSet<>(Arrays.asList(nv(p.get("Registration_no")).split("\\s*,\\s*")));
        asked.remove("");
        asked.remove("0");
        StringBuilder out = new StringBuilder();
        for (Map<String, String> record : mode > 0 && mode < KEYS.length ? list(mode) : new ArrayList<Map<String, String>>()) {
            Map<String, String> row = view(mode, record);
            boolean wanted = asked.isEmpty() && inArea(row, p, changedOnly);
            for (String id : ID_FIELDS) {
                wanted |= asked.contains(nv(row.get(id)));
            }
            String on = record.get("#on");
            String from = nv(p.get("StartDatebytimestamp"));
            String to = nv(p.get("EndDatebytimestamp"));
            if (changedOnly && ((from.length() >= 10 && on.compareTo(from.substring(0, 10)) < 0)
                    || (to.length() >= 10 && on.compareTo(to.substring(0, 10)) > 0))) {
                wanted = false;
            }
            if (wanted) {
                out.append(changedOnly ? element("Table1", row) : "<NewDataSet>" + element("Records", row) + "</NewDataSet>");
            }
        }
        return changedOnly && out.length() > 0 ? "<NewDataSet>" + out + "</NewDataSet>" : out.toString();
    }

    /** GetAdvanceSearchMother: women (EC and PW registrations) matching every criterion given. */
    private static String searchMother(Map<String, String> p) {
        boolean given = false;
        for (int i = 0; i < 6; i++) {
            given |= !nv(p.get(SEARCH[i][0])).isEmpty() && !nv(p.get(SEARCH[i][0])).equals("0");
        }
        Map<String, Map<String, String>> found = new LinkedHashMap<>();
        for (int mode : new int[]{1, 3}) {
            for (Map<String, String> record : given ? list(mode) : new ArrayList<Map<String, String>>()) {
                Map<String, String> row = view(mode, record);
                boolean match = true;
                for (String[] criterion : SEARCH) {
                    String wanted = nv(p.get(criterion[0]));
                    String value = first(row, Arrays.copyOfRange(criterion, 1, criterion.length));
                    if (!wanted.isEmpty() && !wanted.equals("0")) {
                        match &= criterion[0].startsWith("name_") ? value.toLowerCase().contains(wanted.toLowerCase())
                                : same(wanted, value);
                    }
                }
                String rch = row.get("Registration_no");
                if (match && !found.containsKey(rch)) {
                    Map<String, String> hit = new LinkedHashMap<>();
                    hit.put("Registration_no", rch);
                    hit.put("Name", first(row, "Name_wife", "Name_PW"));
                    hit.put("Benificiary_Address", first(row, "Address"));
                    hit.put("MobileNo", first(row, "Mobile_no", "Mobile_No"));
                    hit.put("name_husband", first(row, "Name_husband", "Name_H"));
                    hit.put("Benificiary_UID", first(row, "Aadhar_No"));
                    found.put(rch, hit);
                }
            }
        }
        StringBuilder out = new StringBuilder();
        for (Map<String, String> hit : found.values()) {
            out.append(element("Records", hit));
        }
        return out.length() == 0 ? "" : "<NewDataSet>" + out + "</NewDataSet>";
    }

    /** Get_UHID_Details: whether a health id (number or address) is linked to an RCH id. */
    private static String healthIdDetails(String healthId) {
        String asked = nv(healthId).replace("-", "");
        for (Map<String, String> record : list(13)) {
            if (!asked.isEmpty() && (asked.equals(nv(record.get("HealthIdNumber")).replace("-", ""))
                    || nv(healthId).equalsIgnoreCase(nv(record.get("HealthId"))))) {
                return table("Message", "ABHA is already linked with RCH ID " + record.get("Registration_no"));
            }
        }
        return table("Message", "No Records Found");
    }

    /** The hierarchy and master answers, from the data file. */
    private static String masters(String[] master, Map<String, String> p) {
        for (String[] filter : MASTER_FILTERS) {
            String value = nv(p.get(filter[0]));
            if (!value.isEmpty() && !value.equals("0") && !same(value, data(filter[1]))) {
                return "";
            }
        }
        StringBuilder out = new StringBuilder();
        for (int v = 1; data.containsKey("village." + v) && (v == 1 || !master[2].isEmpty()); v++) {
            String[] village = data("village." + v).split("\\|");
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : master[3].split(",")) {
                String key = field.substring(field.indexOf('=') + 1);
                row.put(field.substring(0, field.indexOf('=')), key.equals("village.code") ? village[0]
                        : key.equals("village.name") ? village[1] : data(key));
            }
            out.append(element(master[1], row));
        }
        return "<NewDataSet>" + out + "</NewDataSet>";
    }

    /** A stored record as the downloads give it: its registration's fields, its own, then defaults. */
    private static Map<String, String> view(int mode, Map<String, String> record) {
        Map<String, String> row = new LinkedHashMap<>();
        String owner = nv(record.get(KEYS[mode].split(",")[0]));
        for (int base : BASE[mode]) {
            Map<String, String> registration = new HashMap<>();
            registration.put("Registration_no", owner);
            Map<String, String> found = find(base, new String[]{"Registration_no"}, registration);
            if (found != null) {
                row.putAll(found);
            }
        }
        row.putAll(record);
        if (QR_CODES.containsKey(owner)) {
            row.put("QRcode", QR_CODES.get(owner));
        }
        for (String[] value : DEFAULTS) {
            if (nv(row.get(value[0])).isEmpty()) {
                row.put(value[0], value[1].startsWith("#") ? record.get(value[1]) : value[1]);
            }
        }
        return row;
    }

    private static boolean inArea(Map<String, String> row, Map<String, String> p, boolean exactVillage) {
        boolean in = true;
        for (String field : AREA) {
            String wanted = nv(p.get(field));
            in &= wanted.isEmpty() || wanted.equals("0") || same(wanted, nv(row.get(field)));
        }
        String village = nv(p.get("Village_Code"));
        String own = nv(row.get("Village_Code"));
        if (exactVillage) {
            return in && same(village.isEmpty() ? "0" : village, own.isEmpty() ? "0" : own);
        }
        return in && (village.isEmpty() || village.equals("0") || same(village, own));
    }

    private static void save(int mode, Map<String, String> record) {
        Map<String, String> stored = find(mode, KEYS[mode].split(","), record);
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        if (stored == null) {
            stored = new LinkedHashMap<>();
            stored.put("#created", now);
            list(mode).add(stored);
        }
        stored.putAll(record);
        stored.put("#on", now.substring(0, 10));
    }

    private static int caseNo(Map<String, String> record) {
        try {
            return Integer.parseInt(nv(record.get("Case_no")).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> find(int mode, String[] keys, Map<String, String> record) {
        for (Map<String, String> stored : list(mode)) {
            boolean same = true;
            for (String key : keys) {
                same &= nv(stored.get(key)).equals(nv(record.get(key)));
            }
            if (same) {
                return stored;
            }
        }
        return null;
    }

    private static List<Map<String, String>> list(int mode) {
        List<Map<String, String>> list = STORE.get(mode);
        if (list == null) {
            list = new ArrayList<>();
            STORE.put(mode, list);
        }
        return list;
    }

    private static void log(String method, Map<String, String> record) {
        if (!UPLOADED.containsKey(method)) {
            UPLOADED.put(method, new ArrayList<Map<String, String>>());
        }
        UPLOADED.get(method).add(new LinkedHashMap<>(record));
    }

    private static String newRch(int kind, String stateCode) {
        int state;
        try {
            state = Integer.parseInt(nv(stateCode));
        } catch (NumberFormatException e) {
            state = Integer.parseInt(data("state.code"));
        }
        return String.format("%d%02d%09d", kind, state % 100, ++serial);
    }

    /** The records of an uploaded XML string: its leaf fields, one record per repeated record element. */
    static List<Map<String, String>> records(String xml) {
        List<Map<String, String>> records = new ArrayList<>();
        if (nv(xml).isEmpty()) {
            return records;
        }
        Map<String, String> common = new LinkedHashMap<>();
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            List<Element> leaves = new ArrayList<>();
            Map<String, Set<Node>> parents = new HashMap<>();
            NodeList all = document.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element element = (Element) all.item(i);
                if (element.getElementsByTagName("*").getLength() == 0) {
                    leaves.add(element);
                    String parent = element.getParentNode().getNodeName();
                    if (!parents.containsKey(parent)) {
                        parents.put(parent, new LinkedHashSet<Node>());
                    }
                    parents.get(parent).add(element.getParentNode());
                }
            }
            String repeated = null;
            for (Map.Entry<String, Set<Node>> parent : parents.entrySet()) {
                repeated = parent.getValue().size() > 1 ? parent.getKey() : repeated;
            }
            Map<Node, Map<String, String>> each = new LinkedHashMap<>();
            for (Element leaf : leaves) {
                Node parent = leaf.getParentNode();
                Map<String, String> target = common;
                if (parent.getNodeName().equals(repeated)) {
                    if (!each.containsKey(parent)) {
                        each.put(parent, new LinkedHashMap<String, String>());
                    }
                    target = each.get(parent);
                }
                if (!target.containsKey(leaf.getTagName())) {
                    target.put(leaf.getTagName(), leaf.getTextContent().trim());
                }
            }
            for (Map<String, String> one : each.values()) {
                Map<String, String> record = new LinkedHashMap<>(common);
                record.putAll(one);
                records.add(record);
            }
        } catch (Exception notWellFormed) {
            Matcher leaf = LEAF.matcher(xml);
            while (leaf.find()) {
                if (!common.containsKey(leaf.group(1))) {
                    common.put(leaf.group(1), leaf.group(2) == null ? "" : unescape(leaf.group(2)).trim());
                }
            }
        }
        if (records.isEmpty() && !common.isEmpty()) {
            records.add(common);
        }
        return records;
    }

    private static String[] upload(String method) {
        for (String[] upload : UPLOADS) {
            if (upload[0].equals(method)) {
                return upload;
            }
        }
        return null;
    }

    private static String[] master(String method) {
        for (String[] master : MASTERS) {
            if (master[0].equals(method)) {
                return master;
            }
        }
        return null;
    }

    private static String table(String tag, String text) {
        return "<NewDataSet><Table1><" + tag + ">" + escape(text) + "</" + tag + "></Table1></NewDataSet>";
    }

    private static String element(String tag, Map<String, String> fields) {
        StringBuilder out = new StringBuilder("<").append(tag).append('>');
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().startsWith("#")) {
                out.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                        .append("</").append(field.getKey()).append('>');
            }
        }
        return out.append("</").append(tag).append('>').toString();
    }

    private static String first(Map<String, String> row, String... names) {
        for (String name : names) {
            if (!nv(row.get(name)).isEmpty()) {
                return nv(row.get(name));
            }
        }
        return "";
    }

    private static boolean isRch(String id) {
        return nv(id).matches("\\d{12}");
    }

    /** Equal as text, or as numbers ("09" and "9"). */
    private static boolean same(String a, String b) {
        return a.equalsIgnoreCase(b) || (a.matches("\\d{1,18}") && b.matches("\\d{1,18}")
                && Long.parseLong(a) == Long.parseLong(b));
    }

    private static String nv(String value) {
        return value == null ? "" : value.trim();
    }

    private static String escape(String text) {
        return nv(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        Matcher entity = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (entity.find()) {
            String name = entity.group(1);
            String character = name.equals("lt") ? "<" : name.equals("gt") ? ">" : name.equals("amp") ? "&"
                    : name.equals("quot") ? "\"" : name.equals("apos") ? "'"
                    : new String(Character.toChars(name.startsWith("#x") ? Integer.parseInt(name.substring(2), 16)
                    : Integer.parseInt(name.substring(1))));
            entity.appendReplacement(out, Matcher.quoteReplacement(character));
        }
        entity.appendTail(out);
        return out.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static synchronized String data(String key) {
        if (data == null) {
            data = new Properties();
            String path = System.getProperty("stubs.rch.data", "stubs/server/data/rch-master.properties");
            try (InputStream in = new File(path).isFile() ? new FileInputStream(path)
                    : RchSoapService.class.getResourceAsStream("/rch-master.properties")) {
                if (in == null) {
                    throw new IllegalStateException("RCH stand-in data file not found: " + path);
                }
                data.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("RCH stand-in data file unreadable: " + path, e);
            }
        }
        return nv(data.getProperty(key));
    }

    // For the tests: what the app sent, and what the service holds.

    /** Every record stored by one upload method, as stored (with the RCH numbers given out). */
    public static synchronized List<Map<String, String>> uploads(String method) {
        List<Map<String, String>> copies = new ArrayList<>();
        for (Map<String, String> record : UPLOADED.containsKey(method)
                ? UPLOADED.get(method) : new ArrayList<Map<String, String>>()) {
            copies.add(new LinkedHashMap<>(record));
        }
        return copies;
    }

    /** The records of one mode that belong to an RCH number, as the downloads give them. */
    public static synchronized List<Map<String, String>> records(int mode, String rch) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> record : list(mode)) {
            Map<String, String> row = view(mode, record);
            boolean mine = false;
            for (String id : ID_FIELDS) {
                mine |= rch.equals(row.get(id));
            }
            if (mine) {
                row.keySet().removeIf(key -> key.startsWith("#"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Stores an XML string as the app's upload would; returns the RCH number it is kept under. */
    public static synchronized String seed(String method, String xmlData) {
        String[] upload = upload(method);
        List<Map<String, String>> records = records(xmlData);
        if (upload == null || upload[1].isEmpty() || records.isEmpty()) {
            throw new IllegalArgumentException("not a record upload: " + method);
        }
        String reply = store(upload, records.get(0));
        if (reply.startsWith("!")) {
            throw new IllegalArgumentException(method + " refused: " + reply.substring(1));
        }
        log(method, records.get(0));
        return records.get(0).get(KEYS[Integer.parseInt(upload[1].split(",")[0])].split(",")[0]);
    }

    /** Forgets everything stored (the data file stays). */
    public static synchronized void reset() {
        STORE.clear();
        UPLOADED.clear();
        QR_CODES.clear();
        serial = 0;
    }
}

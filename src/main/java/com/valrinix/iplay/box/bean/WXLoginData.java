/*
 * Plain mutable record of one user account, read and written through public fields or through
 * getters and setters that only copy values in and out with no checks. Nothing is initialised, so
 * strings start null and numbers start at zero. toString prints all 38 fields in declaration
 * order.
 */
package com.valrinix.iplay.box.bean;

public class WXLoginData {
    /**
     * id is a primitive int while most fields are Strings, so a missing id reads as 0 rather than
     * null.
     */
    public int id;
    public String userName;
    public String openid;
    public String headerUrl;
    public String phone;
    /**
     * registerTime and loginTime are long values, while the other time fields below are Strings
     * and must be parsed before use as numbers.
     */
    public long registerTime;//注册时间（时间戳）
    public String firstTaskTime;
    public String firstVideoTime;//首次看视频（时间戳）
    public String goldCn;
    public String myPromoter1;
    public String model;//手机型号
    public String os;
    public String ip;
    public String firstPromoter;//一级推广人
    public String version;
    public long loginTime;//(时间戳）
    public String state;
    public int myPromoteCode;
    public String myPromoteCn;
    public String type;
    public String idfa;
    public String imei;
    public String source;
    /**
     * lastBubbleTime and newBubbleTime are separate Strings; nothing in this class compares or
     * orders them.
     */
    public String lastBubbleTime;//（时间戳）
    public String newBubbleTime;//（时间戳）
    /**
     * Three exchange values kept as separate String fields rather than a list, each read and
     * written on its own.
     */
    public String exchangeG0;
    public String exchangeG1;
    public String exchangeG2;
    /**
     * HomeUrl.Companion.getToken reads its token from SpUtils under SP_KEY_TOKEN rather than from
     * this field.
     */
    public String token;
    public String lastComStep;
    public String uuid;
    public String stepCn;
    public int iosBreak;
    /**
     * secExchange is the only fractional field; toString prints it in Double's own format, for
     * example 1.5 or 0.0.
     */
    public double secExchange;
    public String luckyVal;//幸运值
    public String lastLuckyTime;//最后一次点击抽奖时间（时间戳）
    public String appVersion;
    public String remark;

    /**
     * Each getter returns the field as stored, so a String getter gives null for a field never
     * set.
     */
    public String getAppVersion() {
        return this.appVersion;
    }

    public String getExchangeG0() {
        return this.exchangeG0;
    }


    public String getExchangeG1() {
        return this.exchangeG1;
    }


    public String getExchangeG2() {
        return this.exchangeG2;
    }


    public String getFirstPromoter() {
        return this.firstPromoter;
    }


    public String getFirstTaskTime() {
        return this.firstTaskTime;
    }


    public String getFirstVideoTime() {
        return this.firstVideoTime;
    }


    public String getGoldCn() {
        return this.goldCn;
    }


    public String getHeaderUrl() {
        return this.headerUrl;
    }

    /**
     * getId, getIosBreak, getLoginTime, getMyPromoteCode, getRegisterTime and getSecExchange
     * return primitives and give 0 when unset.
     */
    public int getId() {
        return this.id;
    }


    public String getIdfa() {
        return this.idfa;
    }


    public String getImei() {
        return this.imei;
    }

    public int getIosBreak() {
        return this.iosBreak;
    }


    public String getIp() {
        return this.ip;
    }


    public String getLastBubbleTime() {
        return this.lastBubbleTime;
    }


    public String getLastComStep() {
        return this.lastComStep;
    }


    public String getLastLuckyTime() {
        return this.lastLuckyTime;
    }

    public long getLoginTime() {
        return this.loginTime;
    }


    public String getLuckyVal() {
        return this.luckyVal;
    }


    public String getModel() {
        return this.model;
    }


    public String getMyPromoteCn() {
        return this.myPromoteCn;
    }

    public int getMyPromoteCode() {
        return this.myPromoteCode;
    }


    public String getMyPromoter1() {
        return this.myPromoter1;
    }


    public String getNewBubbleTime() {
        return this.newBubbleTime;
    }


    public String getOpenid() {
        return this.openid;
    }


    public String getOs() {
        return this.os;
    }


    public String getPhone() {
        return this.phone;
    }

    public long getRegisterTime() {
        return this.registerTime;
    }


    public String getRemark() {
        return this.remark;
    }


    public double getSecExchange() {
        return this.secExchange;
    }


    public String getSource() {
        return this.source;
    }


    public String getState() {
        return this.state;
    }


    public String getStepCn() {
        return this.stepCn;
    }


    public String getToken() {
        return this.token;
    }


    public String getType() {

        return this.type;
    }


    public String getUserName() {
        return this.userName;
    }


    public String getUuid() {
        return this.uuid;
    }


    public String getVersion() {
        return this.version;
    }


    /**
     * Setters store the argument as given, null included, with no format or range check.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setExchangeG0(String exchangeG0) {
        this.exchangeG0 = exchangeG0;
    }


    public void setExchangeG1(String exchangeG1) {
        this.exchangeG1 = exchangeG1;
    }


    public void setExchangeG2(String exchangeG2) {
        this.exchangeG2 = exchangeG2;
    }


    public void setFirstPromoter(String firstPromoter) {
        this.firstPromoter = firstPromoter;
    }


    public void setFirstTaskTime(String firstTaskTime) {
        this.firstTaskTime = firstTaskTime;
    }


    public void setFirstVideoTime(String firstVideoTime) {
        this.firstVideoTime = firstVideoTime;
    }


    public void setGoldCn(String goldCn) {
        this.goldCn = goldCn;
    }


    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * Primitive setters have no null form, so after setId(0) the record looks the same as one
     * never given an id.
     */
    public void setId(int id) {
        this.id = id;
    }


    public void setIdfa(String idfa) {

        this.idfa = idfa;
    }


    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIosBreak(int iosBreak) {
        this.iosBreak = iosBreak;
    }


    public void setIp(String ip) {
        this.ip = ip;
    }


    public void setLastBubbleTime(String lastBubbleTime) {
        this.lastBubbleTime = lastBubbleTime;
    }


    public void setLastComStep(String lastComStep) {
        this.lastComStep = lastComStep;
    }


    public void setLastLuckyTime(String lastLuckyTime) {
        this.lastLuckyTime = lastLuckyTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }


    public void setLuckyVal(String luckyVal) {
        this.luckyVal = luckyVal;
    }


    public void setModel(String model) {
        this.model = model;
    }


    public void setMyPromoteCn(String myPromoteCn) {
        this.myPromoteCn = myPromoteCn;
    }

    public void setMyPromoteCode(int myPromoteCode) {
        this.myPromoteCode = myPromoteCode;
    }


    public void setMyPromoter1(String myPromoter1) {
        this.myPromoter1 = myPromoter1;
    }


    public void setNewBubbleTime(String newBubbleTime) {
        this.newBubbleTime = newBubbleTime;
    }


    public void setOpenid(String openid) {
        this.openid = openid;
    }


    public void setOs(String os) {
        this.os = os;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Accepts any double, negative values and NaN included; toString then prints NaN as NaN.
     */
    public void setSecExchange(double secExchange) {
        this.secExchange = secExchange;
    }


    public void setSource(String source) {
        this.source = source;
    }


    /**
     * state is a String here, whereas BaseDetailTab keeps its state as an int.
     */
    public void setState(String state) {
        this.state = state;
    }


    public void setStepCn(String stepCn) {
        this.stepCn = stepCn;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * version and appVersion are separate String fields, so setting one leaves the other
     * unchanged.
     */
    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public String toString() {
        // userName, openid, headerUrl, model, os, ip, version, type, idfa, imei, token and uuid
        // are wrapped in single quotes and the rest are not, and null prints as the word null.
        // With id 7, userName "a" and nothing else set, the output starts WXLoginData{id=7,
        // userName='a', openid='null', headerUrl='null', phone=null, registerTime=0.
        return "WXLoginData{id=" + this.id + ", userName='" + this.userName + '\'' + ", openid='" + this.openid + '\'' + ", headerUrl='" + this.headerUrl + '\'' + ", phone=" + this.phone + ", registerTime=" + this.registerTime + ", firstTaskTime=" + this.firstTaskTime + ", firstVideoTime=" + this.firstVideoTime + ", goldCn=" + this.goldCn + ", myPromoter1=" + this.myPromoter1 + ", model='" + this.model + '\'' + ", os='" + this.os + '\'' + ", ip='" + this.ip + '\'' + ", firstPromoter=" + this.firstPromoter + ", version='" + this.version + '\'' + ", loginTime=" + this.loginTime + ", state=" + this.state + ", myPromoteCode=" + this.myPromoteCode + ", myPromoteCn=" + this.myPromoteCn + ", type='" + this.type + '\'' + ", idfa='" + this.idfa + '\'' + ", imei='" + this.imei + '\'' + ", source=" + this.source + ", lastBubbleTime=" + this.lastBubbleTime + ", newBubbleTime=" + this.newBubbleTime + ", exchangeG0=" + this.exchangeG0 + ", exchangeG1=" + this.exchangeG1 + ", exchangeG2=" + this.exchangeG2 + ", token='" + this.token + '\'' + ", lastComStep=" + this.lastComStep + ", uuid='" + this.uuid + '\'' + ", stepCn=" + this.stepCn + ", iosBreak=" + this.iosBreak + ", secExchange=" + this.secExchange + ", luckyVal=" + this.luckyVal + ", lastLuckyTime=" + this.lastLuckyTime + ", appVersion=" + this.appVersion + ", remark=" + this.remark + '}';
    }
}

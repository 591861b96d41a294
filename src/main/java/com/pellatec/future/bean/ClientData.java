/*
 * Carries the pieces of one client authentication request: app id, encrypted credentials,
 * encrypted key, IV, auth tag, nonce, time signature and timestamp. The class only stores these
 * values. No encryption, hashing or random generation happens here, so each value must already be
 * computed and encoded as text before it is set.
 */
package com.pellatec.future.bean;

public class ClientData {
    //应用编号
    private String AppId;
    //身份验证(帐号密码)加密后的字符串
    private String Ciphertext;
    //服务器随机生成的密钥加密后的字符串
    private String EncryptedKey;
    /**
     * IV and AuthTag are Strings like Ciphertext, so any binary value must be text-encoded before
     * it is stored. The class keeps no link between them and the ciphertext they belong to.
     */
    private String IV;
    private String AuthTag;
    //生成随机数
    private String NonceStr;
    //将AppId,TimeStamp,NonceStr按顺序组合起来，通过MD5加密后的字符串
    private String TimeSign;
    //时间戳
    private long TimeStamp;

    public String getAppId() {
        return AppId;
    }

    public String getAuthTag() {
        return AuthTag;
    }

    public String getCiphertext() {
        return Ciphertext;
    }

    public String getEncryptedKey() {
        return EncryptedKey;
    }

    public String getIV() {
        return IV;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeSign() {
        return TimeSign;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public void setAuthTag(String AuthTag) {
        this.AuthTag = AuthTag;
    }

    public void setCiphertext(String Ciphertext) {
        this.Ciphertext = Ciphertext;
    }

    public void setEncryptedKey(String EncryptedKey) {
        this.EncryptedKey = EncryptedKey;
    }

    public void setIV(String IV) {
        this.IV = IV;
    }

    public void setNonceStr(String NonceStr) {
        this.NonceStr = NonceStr;
    }

    public void setTimeSign(String TimeSign) {
        this.TimeSign = TimeSign;
    }

    /**
     * A long, so millisecond values fit without overflow. It reads 0 until set.
     */
    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }


}

/*
 * Extends the authentication request with one extra field, the new password in encrypted form.
 * SecureClientBase.ChangePassword fills it by encrypting the new password with the old one.
 */
package com.solrinix.sdk.uaas;

/**
 * 修改密码请求
 */
public class ChangePasswordRequest extends AuthenticationRequest {

    /**
     * 使用加密的旧口令之外的新口令
     */
    private String EncryptedNewPassword = "";

    /**
     * Leaves EncryptedNewPassword empty rather than null; the inherited fields come from
     * AuthenticationRequest.
     */
    public ChangePasswordRequest() {
    }

    public ChangePasswordRequest(String userId, String appId, String orderId, String macAddress,
                                 String ipAddress, String encryptedChallengeId, String encryptedVerifyCode,
                                 String encryptedNewPassword) {
        // The first seven arguments go to AuthenticationRequest unchanged; only the last one is
        // stored here.
        super(userId, appId, orderId, macAddress, ipAddress, encryptedChallengeId, encryptedVerifyCode);
        this.EncryptedNewPassword = encryptedNewPassword;
    }

    /**
     * 获取使用加密的旧口令之外的新口令
     *
     * @return 使用加密的旧口令之外的新口令
     */
    public String getEncryptedNewPassword() {
        return EncryptedNewPassword;
    }

    /**
     * 设置使用加密的旧口令之外的新口令
     *
     * @param encryptedNewPassword
     *            使用加密的旧口令之外的新口令
     */
    public void setEncryptedNewPassword(String encryptedNewPassword) {
        EncryptedNewPassword = encryptedNewPassword;
    }

}

package com.dranono.mars.ui.common;

public abstract class AbsPaymentPwdAty extends AbsMessageAty {

    /**
     * 密码校验回调
     *
     * @param resultFlag 结果代码
     * @param pwdTxt     密码字符串
     */
    protected abstract void onPaymentPwdResult(int resultFlag, String pwdTxt);
}

/*
 * Last step of the option sync chain, reached only when OptionSyncCallback found local options to
 * upload. It gets the app and the user id through that callback's trade and userId fields.
 */
package com.pellatec.future.service.oksocket;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Option;
import com.pellatec.future.db.OptionDao;

import app.listener.SimpleCallback;
import app.kline.KLineUtil;

import java.util.List;

/**
 * Handles the result of uploading local-only options. On success, the server's returned list
 * replaces the rows matched by UserId.eq(0); on failure, the service falls back to a full pull.
 */
class OptionSyncUploadCallback implements SimpleCallback<List<Contract>> {

    final OptionSyncCallback callback;

    OptionSyncUploadCallback(OptionSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(List<Contract> response) {
        //先删除本地对应的自选记录
        org.greenrobot.greendao.query.QueryBuilder<Option> optnionBuiler = callback.trade.app.getDaoSession().getOptionDao().queryBuilder();
        // Only UserId 0 rows are removed here. Rows with other ids were already deleted by
        // startOptionSync, so afterwards the table holds only what the loop below inserts.
        optnionBuiler.where(OptionDao.Properties.UserId.eq(0));
        List<Option> list = optnionBuiler.build().list();
        if(list!=null)
            callback.trade.app.getDaoSession().getOptionDao().deleteInTx(list);


        if(response!=null && response.size() !=0) {

            for (Contract item : response) {
                try {
                    // Each contract is inserted with the sync's user id, and a failing item is
                    // caught so the rest still go in.
                    long result = KLineUtil.insertOrDeleteOption(item,callback.trade.app,true,callback.userId);
                    String ds = "线上同步到本地， 加入自选结果："+ result;
                }catch (Exception e){
                    String insertError = "线上同步到本地，插入数据库失败"+ e.toString();
                }
            }
        }

    }

    @Override
    public void onFailed(int code, String message) {
        //上传失败，从线上同步到本地
        callback.trade.syncOptions(callback.userId);
    }
}

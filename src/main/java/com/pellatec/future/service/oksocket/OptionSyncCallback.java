/*
 * Second step of the option sync that startOptionSync begins: it takes the server's option list,
 * finds which local options with UserId 0 the server lacks, and either uploads them through
 * OptionSyncUploadCallback or, when none are missing, asks the service for a full pull with
 * syncOptions. It reaches the app and DAO session through the service it holds.
 */
package com.pellatec.future.service.oksocket;

import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Option;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.db.OptionDao;

import app.listener.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

class OptionSyncCallback implements SimpleCallback<List<Contract>> {

    final GJQHFirmServiceTrade trade;
    final int userId;

    OptionSyncCallback(GJQHFirmServiceTrade trade,int userId) {
        this.trade = trade;
        this.userId = userId;
    }

    @Override
    public void onSucceed(List<Contract> response) {
        List<Contract> searchList = new ArrayList<>();
        org.greenrobot.greendao.query.QueryBuilder<Option> optnionBuiler = trade.app.getDaoSession().getOptionDao().queryBuilder();
        optnionBuiler.where(OptionDao.Properties.UserId.eq(0));
        List<Option> list = optnionBuiler.build().list();

        if( list!=null){
            for(Option item:list){
                //根据option概况，获取相应的合约
                trade.app.getDaoSession().getContractDao().detachAll();// 刷新
                org.greenrobot.greendao.query.QueryBuilder<Contract> contractBuilder = trade.app.getDaoSession().getContractDao().queryBuilder();
                contractBuilder.where(
                        ContractDao.Properties.ExCode.eq(item.getExcd()),
                        ContractDao.Properties.Code.eq(item.getScode()),
                        ContractDao.Properties.ComType.eq( item.getComType()));
                // unique() gives null when no contract matches, and that option is skipped. On a
                // match, the option id and main flag are copied onto the contract for upload.
                Contract searchData = contractBuilder.build().unique();

                if(searchData!=null){
                    //更新option数值
                    searchData.setOptionId(item.getId());
                    searchData.setMain(item.getIsMain());
                    searchList.add(searchData);
                }

            }
        }
        List<Contract> uploadList = new ArrayList<>();
        //筛选出线上没有的合约
        if(searchList!=null && searchList.size()!=0){
            for(Contract item :searchList){
                boolean isExist = false;
                for(Contract resItem :response){
                    // A contract counts as present on the server only when its exchange code,
                    // code, commodity type and main flag all match. For example, the same contract
                    // with a different main flag is uploaded.
                    if(resItem.getExCode().equals(item.getExCode()) && resItem.getCode().equals(item.getCode())
                            && resItem.getComType() == item.getComType() && resItem.isMain() ==item.isMain() ){
                        //已收藏
                        isExist = true;
                        break;
                    }
                }
                if(!isExist){
                    uploadList.add(item);
                }

            }
        }
        if(uploadList.size()!=0){//有更新数据
            trade.app.getHttpHelper().uploadOptionContracts(uploadList, new OptionSyncUploadCallback(this));
        }else{
            //不需要上传，直接从线上同步到本地
            trade.syncOptions(userId);

        }


    }

    /**
     * On failure nothing happens; rows with a non-zero UserId were already removed by
     * startOptionSync.
     */
    @Override
    public void onFailed(int code, String message) {
    }
}

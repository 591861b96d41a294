/*
 * A single process-wide broadcast receiver that works out the network type on each connectivity
 * broadcast and passes it to registered observers. Observers are added and removed through static
 * methods on the lazily created instance. register must be called with a context before any
 * broadcasts arrive, and unregister stops them.
 */
package com.pellatec.future.netobserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import base.lib.common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化接收器
 */
public class NetStateChangeReceiver extends BroadcastReceiver{

    /**
     * Observers are notified in the order they were added, and addObserver skips duplicates.
     */
    private List<NetStateObserver> listeners = new ArrayList<>();

    /**
     * The holder idiom creates the instance on first use, and class initialisation makes that
     * creation thread-safe.
     */
    private static class Holder{
        private final static NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    @Override
    public void onReceive(Context context,Intent intent){
        // Any other action is ignored.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
            NetworkType type = NetworkUtils.getNetworkType(context);
            notifyObservers(type);
        }
    }


    private void notifyObservers(NetworkType type){
        // NETWORK_NO reaches only onNetworkUnavailable, and every other type reaches
        // onNetworkChanged.
        if(type == NetworkType.NETWORK_NO){
            for(NetStateObserver observer : listeners){
                observer.onNetworkUnavailable();
            }
        }else{
            for(NetStateObserver observer : listeners){
                observer.onNetworkChanged(type);
            }
        }
    }


    public static void addObserver(NetStateObserver observer){
        if(observer == null){
            return;
        }
        if(!Holder.INSTANCE.listeners.contains(observer)){
            Holder.INSTANCE.listeners.add(observer);
        }
    }


    public static void register(@NonNull Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The same shared instance is registered every time.
        context.registerReceiver(Holder.INSTANCE,filter);
    }


    public static void removeObserver(NetStateObserver observer){
        if(observer == null){
            return;
        }
        if(Holder.INSTANCE.listeners == null){
            return;
        }
        Holder.INSTANCE.listeners.remove(observer);
    }

    public static void unregister(@NonNull Context context){
        context.unregisterReceiver(Holder.INSTANCE);
    }
}

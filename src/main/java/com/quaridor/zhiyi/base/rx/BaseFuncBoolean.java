/*
 * Applies the same status check as BaseFunc. A response with status 1200 becomes a single true and
 * its payload is dropped; any other status becomes a BaseException error.
 */
package com.quaridor.zhiyi.base.rx;

import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseFuncBoolean<T extends BaseRsp> implements Function<T, Observable<Boolean>> {
    @Override
    public Observable<Boolean> apply(T rsp) throws Exception {
        if (rsp.getStatus() != 1200) {
            return Observable.error(new BaseException(rsp.getStatus(), rsp.getMessage()));
        }
        return Observable.just(true);
    }
}

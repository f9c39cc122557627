/*
 * Turns a response into a stream. It fails with a BaseException carrying the response's status and
 * message unless the status is exactly 1200, and otherwise re-emits the same response.
 */
package com.quaridor.zhiyi.base.rx;

import com.quaridor.zhiyi.mvp.model.bean.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseFunc<T extends BaseRsp> implements Function<T, Observable<T>> {
    @Override
    public Observable<T> apply(T rsp) throws Exception {
        if (rsp.getStatus() != 1200) {
            return Observable.error(new BaseException(rsp.getStatus(), rsp.getMessage()));
        }
        return Observable.just(rsp);
    }
}

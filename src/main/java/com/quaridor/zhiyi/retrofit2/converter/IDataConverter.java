package com.quaridor.zhiyi.retrofit2.converter;

/**
 * 数据处理Convert,
 * @param <Source>支持的数据源
 * @param <Result>映射成的数据
 */
public interface IDataConverter <Source,Result>{
    Result encode(Source source);
    Source decode(Result result);
}

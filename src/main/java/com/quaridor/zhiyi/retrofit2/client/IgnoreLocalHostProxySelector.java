package com.quaridor.zhiyi.retrofit2.client;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class IgnoreLocalHostProxySelector extends ProxySelector {
    private static final List<Proxy> NO_PROXY_LIST = Collections.singletonList(Proxy.NO_PROXY);

    private List<String> localhost = Arrays.asList("127.0.0.1", "localhost");

    private final ProxySelector defaultProxySelector;

    IgnoreLocalHostProxySelector() {
        defaultProxySelector = ProxySelector.getDefault();
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A URI with no host yields null, which is not in the list, so it goes to the default
        // selector.
        return localhost.contains(uri.getHost()) ? NO_PROXY_LIST : defaultProxySelector.select(uri);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        defaultProxySelector.connectFailed(uri, address, e);
    }
}

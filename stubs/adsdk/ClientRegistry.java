// Stand-in for the Google Mobile Ads SDK: the registry of its client factories.
package adsdk;

import app.support.ClientApiBroker;

public class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();

    public final AdManagerFactory adManagerFactory = new AdManagerFactory();
    public final ClientApiBroker clientApi = new ClientApiBroker();
}

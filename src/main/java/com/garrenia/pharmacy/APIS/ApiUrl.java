/*
 * Picks the base address for the user, delivery and orders services once, when the class is first
 * loaded, from three state flags set to STAGING or LIVE. Each static block reads its flag, so the
 * flags must stay declared above the blocks. Changing a flag later at run time leaves the already
 * computed URL unchanged.
 */
package com.garrenia.pharmacy.APIS;

public class ApiUrl {

    /**
     * Use "STAGING" state for test server and "LIVE state for live server.
     *
     * */
    public enum State{
        STAGING,
        LIVE
    }

    /**
     * The URLs are derived from these initial values during class initialization, so edit them
     * here to switch servers.
     */
    public static State userState = State.LIVE;
    public static State deliveryState = State.LIVE;
    public static State ordersState = State.LIVE;

    public static String userBaseUrl;
    static {
        switch (userState){
            case STAGING:
                userBaseUrl = "https://staging.pharmacy.example/api/user/";
                break;
            case LIVE:
                userBaseUrl = "https://pharmacy.example/api/user/";
                break;


        }
    }

    public static String deliveryBaseUrl;
    static {
        switch (deliveryState){
            case STAGING:
                deliveryBaseUrl = "https://staging.pharmacy.example/api/delivery/";
                break;
            case LIVE:
                deliveryBaseUrl = "https://pharmacy.example/api/delivery/";
                break;
        }
    }
    public static String ordersBaseUrl;
    static {
        switch (ordersState){
            case STAGING:
                ordersBaseUrl = "https://staging.pharmacy.example/api/orders/";
                break;
            case LIVE:
                ordersBaseUrl = "https://pharmacy.example/api/orders/";
                break;
        }
    }

}

package com.sellelia.mrjapp.bean.respond.store;

/**
 * A store that offers a project: the same row as a store of the stores list.
 */
public class BeanResp4ProjectStore extends BeanResp4StoreShop {
}

package com.galroto.Server.bean;

/**
 * A warehouse the keeper manages, from water/warehouse: the same fields as WarehouseBean.
 */
public class WareHouseEntity extends WarehouseBean {
}

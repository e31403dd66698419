package app.pos.core.db.entity;

import app.db.entity.LineItem;

/**
 * A row of productOrders as the check DAO returns it; see LineItem.
 */
public class OrderItem extends LineItem {
}

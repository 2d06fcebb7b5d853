/*
 * The order, review and help-centre chat endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(ShopServer server) {
    }
}

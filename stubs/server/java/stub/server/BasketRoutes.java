/*
 * The basket, checkout and installment endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

final class BasketRoutes {
    private BasketRoutes() {
    }

    static void register(ShopServer server) {
    }
}

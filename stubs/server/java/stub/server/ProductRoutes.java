/*
 * The product page, review and question endpoints of the shop API stand-in (see ShopServer).
 */
package stub.server;

final class ProductRoutes {
    private ProductRoutes() {
    }

    static void register(ShopServer server) {
    }
}

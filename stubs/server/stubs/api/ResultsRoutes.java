/* Stand-in API server: the paths of the results tab, trends and bet orders. */
package stubs.api;

final class ResultsRoutes {
    private ResultsRoutes() {
    }

    static void register(StubApiServer server) {
    }
}

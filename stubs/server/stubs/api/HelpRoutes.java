/* Stand-in API server: the paths of the help, messages, feedback, promotions and the agent centre. */
package stubs.api;

final class HelpRoutes {
    private HelpRoutes() {
    }

    static void register(StubApiServer server) {
    }
}

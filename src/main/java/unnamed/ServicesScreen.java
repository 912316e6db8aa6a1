/*
 * Lists the server's services in an icon menu. Constructing it makes this menu the account's item
 * list and sends a services request, so the answers can fill it. Choosing a row sends an info
 * request for that service's id and name.
 */
package unnamed;

import multime.FakeDisplay;

public final class ServicesScreen extends IconMenu {
    public ServicesScreen(FakeDisplay display) {
        super(Texts.services, Preferences.getInstance());
        Account account = Session.getInstance().account;
        account.itemList = this;
        account.connection.send("services");
        show(display);
    }

    public void openSelectedItem() {
        Contact service = getSelectedContact();
        if (service != null) {
            InfoRequest.send(service.id, service.getName());
        }
    }
}

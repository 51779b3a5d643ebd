// Stand-in replacement of the shop's backend: the in-memory store and the work behind each call.
// Every answer is computed from the request and the store; the catalogue comes from seed.json.
// Texts come in Turkish where a request's language is "1", else in English.
package shopbackend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

class Shop {
    static final String OK = "OK", ERROR = "ERROR";
    private static final String ROW = "[##]", FIELD = "[#]";

    /** A row that belongs to one user. */
    static class Owned { String id, userId; }
    static class User { String id, name, surname, mail, password, phone, city, photo = ""; }
    static class Item extends Owned { String branchId, options; Seed.Product product; int qty; }
    static class Address extends Owned { String title, line1, line2, postCode, city, subCity, direction, date; }
    static class Order extends Owned { String ref, addressLine, date; List<Item> items; Seed.Branch branch; Seed.Payment payment; double total; }
    static class Note extends Owned { String title, titleTr, text, textTr, date; }

    /** What a request carries: decoded fields by name, the server's own address, an uploaded file. */
    static class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        String base, fileName, fileType;
        byte[] file;

        String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }
    }

    final Seed seed = Seed.load();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, String> uploadTypes = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Item> favourites = new ArrayList<>();
    private final List<Item> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private int sequence;

    private final Map<String, Function<Req, String[]>> calls = new LinkedHashMap<>();

    Shop() {
        calls.put("Login", this::login);
        calls.put("NewAccount", this::newAccount);
        calls.put("PasswordRecovery", this::passwordRecovery);
        calls.put("ChangePassword", this::changePassword);
        calls.put("ChangeAccountSettings", this::changeAccountSettings);
        calls.put("AddProfileImage", this::addProfileImage);
        calls.put("GetProfileSettingsDataList", this::settings);
        calls.put("SetUserQRCode", this::qrCode);
        calls.put("GetIntroScreenItems", r -> parts(rows(seed.intro,
                t -> row(lang(r, t.title, t.titleTr), lang(r, t.text, t.textTr), img(r, t.image)))));
        calls.put("GetCityList", r -> parts(rows(seed.cities, c -> row(c.id, c.name))));
        calls.put("GetBranchesList", this::branches);
        calls.put("InitScr", this::initScreen);
        calls.put("GetAnalyzeMenuList", this::menuPages);
        calls.put("GetProductList", this::products);
        calls.put("GetOptionList", this::options);
        calls.put("AddFavorite", this::addFavourite);
        calls.put("GetFavorites", this::favourites);
        calls.put("RemoveFromFavorites", r -> remove(r, favourites, r.f("rowId"),
                lang(r, "The product was removed from your favourites.", "Ürün favorilerinizden çıkarıldı.")));
        calls.put("SendFavoritesToCart", this::favouriteToCart);
        calls.put("SendCartList", r -> addToCart(r, seed.product(r.f("productId")), r.f("options")));
        calls.put("SendCartDrink", r -> addToCart(r, seed.product(r.f("productId")), ""));
        calls.put("UpdateCartList", this::updateCart);
        calls.put("GetCartList", this::cartList);
        calls.put("UpdateProductQuantity", this::updateQuantity);
        calls.put("RemoveItemsInCart", r -> remove(r, cart, r.f("rowId"),
                lang(r, "The product was removed from your cart.", "Ürün sepetinizden çıkarıldı.")));
        calls.put("RemoveAllItemsInCart", this::emptyCart);
        calls.put("GetCartDetailList", r -> parts(cartDetail(r, items(r.f("userId"), r.f("branchId")), seed.branch(r.f("branchId")))));
        calls.put("SendOrder", this::sendOrder);
        calls.put("GetPaymentOptionList", r -> parts(rows(seed.payments, p -> row(p.id, lang(r, p.title, p.titleTr), img(r, p.image), "0"))));
        calls.put("GetMobileOrders", this::orderHistory);
        calls.put("GetAddressList", this::addressList);
        calls.put("AddAddress", r -> saveAddress(r, null));
        calls.put("UpdateAddressDetails", r -> saveAddress(r, r.f("addressId")));
        calls.put("DeleteAddressDetails", this::deleteAddress);
        calls.put("GetNotifications", this::notifications);
        calls.put("RemoveNotification", r -> remove(r, notes, r.f("notificationId"),
                lang(r, "The notification was removed.", "Bildirim kaldırıldı.")));
    }

    /** The reply parts of a call, part1 first; a null part is left out. Null when no such call. */
    synchronized String[] call(String name, Req r) {
        Function<Req, String[]> call = calls.get(name);
        return call == null ? null : call.apply(r);
    }

    // ---- accounts

    private String[] login(Req r) {
        User u = userByMail(r.f("mail"));
        if (u == null || !u.password.equals(r.f("password")))
            return parts(ERROR, lang(r, "The e-mail address or the password is wrong.", "E-posta adresi veya şifre hatalı."));
        return parts(OK, row(u.id, u.name, u.surname, u.mail, u.phone, u.city, u.photo, "TR"));
    }

    private String[] newAccount(Req r) {
        if (r.f("mail").isEmpty() || r.f("password").isEmpty())
            return parts(ERROR, lang(r, "E-mail address and password are required.", "E-posta adresi ve şifre gereklidir."));
        if (userByMail(r.f("mail")) != null)
            return parts(ERROR, lang(r, "This e-mail address is already registered.", "Bu e-posta adresi zaten kayıtlı."));
        User u = new User();
        u.id = next();
        u.name = r.f("name");
        u.surname = r.f("surname");
        u.mail = r.f("mail");
        u.password = r.f("password");
        u.phone = r.f("phone");
        u.city = r.f("city");
        users.add(u);
        for (Seed.Text t : seed.welcome) note(u.id, t.title, t.titleTr, t.text, t.textTr);
        return parts(OK, lang(r, "Your account has been created.", "Hesabınız oluşturuldu."), u.id);
    }

    private String[] passwordRecovery(Req r) {
        User u = userByMail(r.f("mail"));
        if (u == null)
            return parts(ERROR, lang(r, "No account was found for this e-mail address.", "Bu e-posta adresine ait bir hesap bulunamadı."));
        return parts(OK, lang(r, "Instructions to reset your password were sent to " + u.mail + ".",
                "Şifrenizi sıfırlama talimatları " + u.mail + " adresine gönderildi."));
    }

    private String[] changePassword(Req r) {
        User u = user(r.f("userId"));
        if (u == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        if (!u.password.equals(r.f("oldPassword"))) return parts(ERROR, lang(r, "Your current password is wrong.", "Mevcut şifreniz hatalı."));
        if (r.f("newPassword").isEmpty()) return parts(ERROR, lang(r, "The new password is empty.", "Yeni şifre boş."));
        u.password = r.f("newPassword");
        return parts(OK, lang(r, "Your password has been changed.", "Şifreniz değiştirildi."));
    }

    private String[] changeAccountSettings(Req r) {
        User u = user(r.f("userId"));
        if (u == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        User other = userByMail(r.f("mail"));
        if (other != null && other != u)
            return parts(ERROR, lang(r, "This e-mail address is already registered.", "Bu e-posta adresi zaten kayıtlı."));
        u.name = r.f("name");
        u.surname = r.f("surname");
        u.mail = r.f("mail");
        u.phone = r.f("phone");
        u.city = r.f("city");
        return parts(OK, lang(r, "Your account information has been saved.", "Hesap bilgileriniz kaydedildi."));
    }

    private String[] addProfileImage(Req r) {
        User u = user(r.f("userId"));
        if (u == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        if (r.file == null || r.file.length == 0) return parts(ERROR, lang(r, "No photo was received.", "Fotoğraf alınamadı."));
        String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
        String name = "photo-" + u.id + "-" + next() + ext.toLowerCase(Locale.ROOT);
        uploads.put(name, r.file);
        uploadTypes.put(name, r.fileType == null ? "application/octet-stream" : r.fileType);
        u.photo = r.base + "/files/" + name;
        return parts(OK, lang(r, "Your photo has been updated.", "Fotoğrafınız güncellendi."), u.photo);
    }

    private String[] settings(Req r) {
        int unread = (int) notes.stream().filter(n -> n.userId.equals(r.f("userId"))).count();
        return parts(rows(seed.settings, s -> row(lang(r, s.name, s.nameTr), img(r, s.image), "0",
                s.key.equals("PRESENTFORNOTIFICATIONVIEW") ? String.valueOf(unread) : "0", "0", s.key)));
    }

    private String[] qrCode(Req r) {
        User u = user(r.f("userId"));
        if (u == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        String device = Integer.toHexString(r.f("deviceId").hashCode());
        String code = "U" + u.id + "-" + device + "-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        return parts(OK, lang(r, "Your code has been renewed.", "Kodunuz yenilendi."), code,
                lang(r, "Show this code at the counter to collect points. It is renewed every 60 seconds.",
                        "Puan toplamak için bu kodu kasada gösterin. Kod her 60 saniyede yenilenir."));
    }

    // ---- branches and catalogue

    private String[] branches(Req r) {
        List<Seed.Branch> list = new ArrayList<>();
        for (Seed.Branch b : seed.branches) if (r.f("branchId").isEmpty() || b.id.equals(r.f("branchId"))) list.add(b);
        Double lat = number(r.f("latitude")), lng = number(r.f("longitude"));
        Map<Seed.Branch, String> distance = new LinkedHashMap<>();
        if (lat != null && lng != null) {
            list.sort(Comparator.comparingDouble(b -> km(lat, lng, b.lat, b.lng)));
            for (Seed.Branch b : list) distance.put(b, String.format(Locale.US, "%.1f km", km(lat, lng, b.lat, b.lng)));
        }
        return parts(rows(list, b -> row(b.name, b.district + " / " + b.city, b.address, b.phone,
                b.phone.replaceAll("[^0-9+]", ""), b.phone, b.mail, b.hours, String.valueOf(b.lat), String.valueOf(b.lng),
                "0.01", "0.01", img(r, b.image), b.id, money(b.minOrder), distance.getOrDefault(b, ""),
                "geo:" + b.lat + "," + b.lng)), String.join(FIELD, seed.social));
    }

    private String[] initScreen(Req r) {
        String[] parts = new String[15];
        parts[0] = rows(seed.categories, c -> row(c.id, lang(r, c.name, c.nameTr), img(r, c.image), c.drink, "0"));
        parts[13] = count(r.f("userId"), r.f("branchId"));
        parts[14] = r.base + "/files/" + seed.video;
        return parts;
    }

    private String[] menuPages(Req r) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < seed.menuPages.size(); i++) {
            Seed.Page p = seed.menuPages.get(i);
            String url = img(r, p.image);
            rows.add(row((i + 1) + " / " + seed.menuPages.size(), lang(r, p.title, p.titleTr), "<img src=\"" + url + "\" width=\"100%\"/>", url));
        }
        return parts(String.join(ROW, rows));
    }

    private String[] products(Req r) {
        List<Seed.Product> list = new ArrayList<>();
        for (Seed.Category c : seed.categories)
            if ("1".equals(r.f("drinkFlag")) ? "1".equals(c.drink) : c.id.equals(r.f("categoryId"))) list.addAll(c.products);
        return parts(rows(list, p -> row(p.id, lang(r, p.name, p.nameTr), lang(r, p.description, p.descriptionTr), money(p.price),
                img(r, p.image), "0", money(p.price),
                favourite(r.f("userId"), p) != null ? "1" : "0", "0", "", "1".equals(p.category.drink) ? "0" : "1")),
                String.valueOf(list.size()));
    }

    /** Options of a product with their material groups, material prices for the asked quantity, and drinks to add. */
    private String[] options(Req r) {
        Seed.Product p = seed.product(r.f("productId"));
        if (p == null) return parts("", "", "", "");
        int qty = Math.max(1, quantity(r, 1));
        List<String> options = new ArrayList<>(), groups = new ArrayList<>();
        for (String id : p.options) {
            Seed.Group g = seed.group(id);
            if ("5".equals(g.type)) {
                List<String> names = new ArrayList<>();
                for (Seed.Material m : g.materials) names.add(lang(r, m.name, m.nameTr));
                options.add(row(g.type, String.join(",", names), "", g.id, p.id, "", String.valueOf(qty), ""));
            } else {
                String selected = "1".equals(g.type) ? g.materials.get(0).id : "";
                options.add(row(g.type, lang(r, g.title, g.titleTr), "", g.id, p.id, selected, String.valueOf(qty), "", "0"));
            }
            groups.add(rows(g.materials, m -> row(m.id, lang(r, m.name, m.nameTr), m.price == 0 ? "0" : money(m.price * qty), g.id, money(m.price))));
        }
        String drinks = "";
        if (!"1".equals(p.category.drink))
            for (Seed.Category c : seed.categories)
                if ("1".equals(c.drink))
                    drinks = join(drinks, rows(c.products, d -> row(d.id, lang(r, d.name, d.nameTr), money(d.price), "1", img(r, d.image))));
        return parts(String.join(ROW, options), String.join("[###]", groups), "", drinks);
    }

    // ---- favourites

    private String[] addFavourite(Req r) {
        Seed.Product p = seed.product(r.f("productId"));
        if (user(r.f("userId")) == null)
            return parts(ERROR, lang(r, "Please log in to keep favourites.", "Favori eklemek için lütfen giriş yapın."));
        if (p == null) return parts(ERROR, lang(r, "This product is not available.", "Bu ürün mevcut değil."));
        if (favourite(r.f("userId"), p) != null)
            return parts(ERROR, lang(r, "This product is already in your favourites.", "Bu ürün zaten favorilerinizde."));
        favourites.add(item(r.f("userId"), "", p, quantity(r, 1), r.f("options")));
        return parts(OK, lang(r, p.name + " was added to your favourites.", p.nameTr + " favorilerinize eklendi."));
    }

    private String[] favourites(Req r) {
        List<Item> list = new ArrayList<>();
        for (Item i : favourites) if (i.userId.equals(r.f("userId"))) list.add(i);
        return parts(rows(list, i -> {
            Priced pr = price(r, i.product, i.options);
            String total = money((i.product.price + pr.extras) * i.qty), name = lang(r, i.product.name, i.product.nameTr);
            String fullName = pr.html.isEmpty() ? name : name + "&lt;br/&gt;" + pr.html;
            return row(i.id, name, total, String.valueOf(i.qty), img(r, i.product.image), fullName,
                    i.product.category.id, total, pr.html);
        }));
    }

    private String[] favouriteToCart(Req r) {
        for (Item f : favourites)
            if (f.id.equals(r.f("rowId")) && f.userId.equals(r.f("userId"))) {
                r.fields.put("quantity", String.valueOf(f.qty));
                return addToCart(r, f.product, f.options);
            }
        return parts(ERROR, lang(r, "This favourite no longer exists.", "Bu favori artık yok."));
    }

    // ---- cart

    private String[] addToCart(Req r, Seed.Product p, String options) {
        String userId = r.f("userId"), branchId = r.f("branchId");
        int qty = quantity(r, 1);
        if (user(userId) == null) return parts(ERROR, lang(r, "Please log in to order.", "Sipariş vermek için lütfen giriş yapın."));
        if (p == null || seed.branch(branchId) == null)
            return parts(ERROR, lang(r, "This product is not available at this branch.", "Bu ürün bu şubede mevcut değil."));
        if (qty < 1) return parts(ERROR, lang(r, "The quantity must be at least 1.", "Adet en az 1 olmalı."));
        Item same = null;
        for (Item i : items(userId, branchId)) if (i.product == p && i.options.equals(options)) same = i;
        if (same != null) same.qty += qty;
        else cart.add(item(userId, branchId, p, qty, options));
        return parts(OK, lang(r, p.name + " was added to your cart.", p.nameTr + " sepetinize eklendi."), count(userId, branchId));
    }

    private String[] updateCart(Req r) {
        Item i = find(cart, r.f("userId"), r.f("cartId"));
        Seed.Product p = seed.product(r.f("productId"));
        int qty = quantity(r, 1);
        if (i == null || p == null) return parts(ERROR, lang(r, "This product is no longer in your cart.", "Bu ürün artık sepetinizde değil."));
        if (qty < 1) return parts(ERROR, lang(r, "The quantity must be at least 1.", "Adet en az 1 olmalı."));
        i.product = p;
        i.qty = qty;
        i.options = r.f("options");
        return parts(OK, lang(r, "Your cart has been updated.", "Sepetiniz güncellendi."), count(i.userId, i.branchId));
    }

    private String[] updateQuantity(Req r) {
        Item i = find(cart, r.f("userId"), r.f("rowId"));
        int qty = quantity(r, 0);
        if (i == null) return parts(ERROR, lang(r, "This product is no longer in your cart.", "Bu ürün artık sepetinizde değil."));
        if (qty < 1) return parts(ERROR, lang(r, "The quantity must be at least 1.", "Adet en az 1 olmalı."));
        i.qty = qty;
        return parts(OK, lang(r, "The quantity has been updated.", "Adet güncellendi."));
    }

    private String[] emptyCart(Req r) {
        if (user(r.f("userId")) == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        cart.removeIf(i -> i.userId.equals(r.f("userId")));
        return parts(OK, lang(r, "Your cart has been emptied.", "Sepetiniz boşaltıldı."));
    }

    private String[] cartList(Req r) {
        List<Item> list = items(r.f("userId"), r.f("branchId"));
        Seed.Branch b = seed.branch(r.f("branchId"));
        double total = 0;
        for (Item i : list) total += lineTotal(r, i);
        double fee = b == null ? 0 : b.deliveryFee, min = b == null ? 0 : b.minOrder;
        String html = "<html><body><table width=\"100%\">"
                + "<tr><td>" + lang(r, "Subtotal", "Ara toplam") + "</td><td align=\"right\">" + money(total) + " &#8378;</td></tr>"
                + "<tr><td>" + lang(r, "Delivery fee", "Teslimat ücreti") + "</td><td align=\"right\">" + money(fee) + " &#8378;</td></tr>"
                + "<tr><td><b>" + lang(r, "Total", "Toplam") + "</b></td><td align=\"right\"><b>" + money(total + fee) + " &#8378;</b></td></tr>"
                + "</table><p>" + lang(r, "Minimum order amount: ", "Minimum sipariş tutarı: ") + money(min) + " &#8378;</p></body></html>";
        return parts(rows(list, i -> {
            Priced pr = price(r, i.product, i.options);
            String name = lang(r, i.product.name, i.product.nameTr);
            return row(i.id, name, money(i.product.price), String.valueOf(i.qty), img(r, i.product.image), pr.html,
                    name, i.product.category.id, i.product.id, money(pr.extras * i.qty), money(lineTotal(r, i)), "1");
        }), money(total), count(r.f("userId"), r.f("branchId")), money(fee), count(r.f("userId"), r.f("branchId")), html,
                b != null && !list.isEmpty() && total >= min ? "1" : "0", money(total + fee));
    }

    private String cartDetail(Req r, List<Item> list, Seed.Branch b) {
        if (list.isEmpty()) return "<html><body><p>" + lang(r, "Your cart is empty.", "Sepetiniz boş.") + "</p></body></html>";
        StringBuilder html = new StringBuilder("<html><body><table width=\"100%\">");
        double total = 0;
        for (Item i : list) {
            total += lineTotal(r, i);
            String options = price(r, i.product, i.options).plain;
            html.append("<tr><td>").append(i.qty).append(" x ").append(lang(r, i.product.name, i.product.nameTr))
                    .append(options.isEmpty() ? "" : "<br/><small>" + options + "</small>").append("</td><td align=\"right\">")
                    .append(money(lineTotal(r, i))).append(" &#8378;</td></tr>");
        }
        double fee = b == null ? 0 : b.deliveryFee;
        return html.append("<tr><td>").append(lang(r, "Delivery fee", "Teslimat ücreti")).append("</td><td align=\"right\">")
                .append(money(fee)).append(" &#8378;</td></tr><tr><td><b>").append(lang(r, "Total", "Toplam"))
                .append("</b></td><td align=\"right\"><b>").append(money(total + fee))
                .append(" &#8378;</b></td></tr></table></body></html>").toString();
    }

    // ---- orders

    private String[] sendOrder(Req r) {
        String userId = r.f("userId");
        Seed.Branch b = seed.branch(r.f("branchId"));
        List<Item> list = items(userId, r.f("branchId"));
        Address a = find(addresses, userId, r.f("addressId"));
        Seed.Payment pay = seed.payment(r.f("paymentType"));
        if (user(userId) == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        if (b == null || list.isEmpty()) return parts(ERROR, lang(r, "Your cart is empty.", "Sepetiniz boş."));
        if (a == null) return parts(ERROR, lang(r, "Please choose a delivery address.", "Lütfen bir teslimat adresi seçin."));
        if (pay == null) return parts(ERROR, lang(r, "Please choose a payment type.", "Lütfen bir ödeme türü seçin."));
        double total = 0;
        for (Item i : list) total += lineTotal(r, i);
        if (total < b.minOrder)
            return parts(ERROR, lang(r, "The minimum order amount of this branch is ", "Bu şubenin minimum sipariş tutarı ")
                    + money(b.minOrder) + ".");
        Order o = new Order();
        o.id = next();
        o.userId = userId;
        o.ref = String.format(Locale.US, "ORD-%06d", Integer.parseInt(o.id));
        o.items = list;
        o.branch = b;
        o.addressLine = a.title + ": " + complete(a);
        o.total = total + b.deliveryFee;
        o.payment = pay;
        o.date = now();
        orders.add(o);
        cart.removeAll(list);
        note(userId, "Order received", "Sipariş alındı", "Your order " + o.ref + " from " + b.name + " has been received.",
                o.ref + " numaralı siparişiniz " + b.name + " şubesine ulaştı.");
        return parts(OK, lang(r, "Your order " + o.ref + " has been received.", o.ref + " numaralı siparişiniz alındı."), o.id, money(o.total));
    }

    private String[] orderHistory(Req r) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userId.equals(r.f("userId"))) list.add(0, o);
        return parts(rows(list, o -> {
            List<String> lines = new ArrayList<>();
            for (Item i : o.items) lines.add(i.qty + " x " + lang(r, i.product.name, i.product.nameTr));
            String html = cartDetail(r, o.items, o.branch).replace("</table>", "</table><p>" + o.addressLine + "</p>");
            return row(o.id, o.ref, String.join(", ", lines), money(o.total), lang(r, o.payment.title, o.payment.titleTr), "1",
                    lang(r, "Received", "Alındı"), o.date, lang(r, "Home delivery", "Adrese teslim"), lang(r, "Delivery", "Teslimat"),
                    lang(r, "Total: ", "Toplam: ") + money(o.total), o.payment.id, html);
        }));
    }

    // ---- addresses

    private String[] addressList(Req r) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.userId.equals(r.f("userId"))) list.add(a);
        return parts(rows(list, a -> row(a.id, a.title, complete(a), a.line1, a.line2, a.direction, a.city, a.subCity, a.postCode, a.date)));
    }

    private String[] saveAddress(Req r, String id) {
        if (user(r.f("userId")) == null) return parts(ERROR, lang(r, "Please log in again.", "Lütfen tekrar giriş yapın."));
        if (r.f("title").isEmpty() || r.f("addressLine1").isEmpty() || r.f("city").isEmpty())
            return parts(ERROR, lang(r, "Title, address and city are required.", "Başlık, adres ve şehir gereklidir."));
        Address a = id == null ? new Address() : find(addresses, r.f("userId"), id);
        if (a == null) return parts(ERROR, lang(r, "This address no longer exists.", "Bu adres artık yok."));
        if (id == null) {
            a.id = next();
            a.userId = r.f("userId");
            addresses.add(a);
        }
        a.title = r.f("title");
        a.line1 = r.f("addressLine1");
        a.line2 = r.f("addressLine2");
        a.postCode = r.f("postCode");
        a.city = r.f("city");
        a.subCity = r.f("subCity");
        a.direction = r.f("additionalDirection");
        a.date = now();
        return parts(OK, id == null ? lang(r, "Your address has been saved.", "Adresiniz kaydedildi.")
                : lang(r, "Your address has been updated.", "Adresiniz güncellendi."), a.id);
    }

    private String[] deleteAddress(Req r) {
        return remove(r, addresses, r.f("addressId"), lang(r, "The address has been deleted.", "Adres silindi."));
    }

    // ---- notifications

    private String[] notifications(Req r) {
        List<Note> list = new ArrayList<>();
        for (Note n : notes) if (n.userId.equals(r.f("userId"))) list.add(0, n);
        return parts(rows(list, n -> row(n.id, lang(r, n.text, n.textTr), lang(r, n.title, n.titleTr), n.date)));
    }

    private void note(String userId, String title, String titleTr, String text, String textTr) {
        Note n = new Note();
        n.id = next();
        n.userId = userId;
        n.title = title;
        n.titleTr = titleTr;
        n.text = text;
        n.textTr = textTr;
        n.date = now();
        notes.add(n);
    }

    // ---- helpers

    /** Extra price per unit of the chosen options and their description, as escaped and as plain HTML. */
    static class Priced { double extras; String html = "", plain = ""; }

    /** Options arrive as "type[#]title[#]action[#]groupId[#]productId[#]selectedIds[#]…" joined by "[/#/]". */
    private Priced price(Req r, Seed.Product p, String options) {
        Priced pr = new Priced();
        for (String option : options.split("\\[/#/]")) {
            String[] f = option.split("\\[#]", -1);
            Seed.Group g = f.length > 5 ? seed.group(f[3]) : null;
            if (g == null || !p.options.contains(g.id)) continue;
            String line;
            if ("5".equals(g.type)) {
                line = f[2].trim().isEmpty() ? "" : "<b>" + lang(r, "Without", "Çıkarılan") + ":</b> " + f[2].trim();
            } else {
                List<String> names = new ArrayList<>();
                for (String id : f[5].split(","))
                    for (Seed.Material m : g.materials)
                        if (m.id.equals(id.trim())) {
                            names.add(lang(r, m.name, m.nameTr));
                            pr.extras += m.price;
                        }
                line = names.isEmpty() ? "" : "<b>" + lang(r, g.title, g.titleTr) + ":</b> " + String.join(", ", names);
            }
            if (!line.isEmpty()) pr.plain += (pr.plain.isEmpty() ? "" : "<br/>") + line;
        }
        pr.html = pr.plain.replace("<", "&lt;").replace(">", "&gt;");
        return pr;
    }

    private double lineTotal(Req r, Item i) {
        return (i.product.price + price(r, i.product, i.options).extras) * i.qty;
    }

    private List<Item> items(String userId, String branchId) {
        List<Item> list = new ArrayList<>();
        for (Item i : cart) if (i.userId.equals(userId) && i.branchId.equals(branchId)) list.add(i);
        return list;
    }

    private String count(String userId, String branchId) {
        int n = 0;
        for (Item i : items(userId, branchId)) n += i.qty;
        return String.valueOf(n);
    }

    private Item item(String userId, String branchId, Seed.Product p, int qty, String options) {
        Item i = new Item();
        i.id = next();
        i.userId = userId;
        i.branchId = branchId;
        i.product = p;
        i.qty = Math.max(1, qty);
        i.options = options;
        return i;
    }

    private Item favourite(String userId, Seed.Product p) {
        for (Item i : favourites) if (i.userId.equals(userId) && i.product == p) return i;
        return null;
    }

    /** The row of a user's list with this id, for the owner only. */
    private <T extends Owned> T find(List<T> list, String userId, String id) {
        for (T t : list) if (t.id.equals(id) && t.userId.equals(userId)) return t;
        return null;
    }

    private <T extends Owned> String[] remove(Req r, List<T> list, String id, String message) {
        T t = find(list, r.f("userId"), id);
        if (t == null) return parts(ERROR, lang(r, "This entry no longer exists.", "Bu kayıt artık yok."));
        list.remove(t);
        return parts(OK, message);
    }

    private User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private User userByMail(String mail) {
        for (User u : users) if (u.mail.equalsIgnoreCase(mail)) return u;
        return null;
    }

    private static String complete(Address a) {
        return a.line1 + (a.line2.isEmpty() ? "" : ", " + a.line2) + ", " + a.subCity + "/" + a.city
                + (a.postCode.isEmpty() ? "" : " " + a.postCode);
    }

    private String next() { return String.valueOf(++sequence); }

    /** The Turkish text where the request's language is "1", else the English. */
    private static String lang(Req r, String en, String tr) { return "1".equals(r.f("language")) ? tr : en; }

    private static String img(Req r, String name) { return r.base + "/files/" + name + ".png"; }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")); }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The quantity field as a whole number, or the fallback when it is empty or not a number. */
    private static int quantity(Req r, int fallback) {
        Double d = number(r.f("quantity"));
        return d == null ? fallback : (int) (double) d;
    }

    /** Great-circle distance in kilometres. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String row(String... fields) { return String.join(FIELD, fields); }

    /** List rows joined by "[##]"; an empty list gives "", which the app reads as no rows. */
    private static <T> String rows(List<T> list, Function<T, String> row) {
        List<String> rows = new ArrayList<>();
        for (T t : list) rows.add(row.apply(t));
        return String.join(ROW, rows);
    }

    private static String join(String a, String b) { return a.isEmpty() ? b : b.isEmpty() ? a : a + ROW + b; }

    private static String[] parts(String... parts) { return parts; }
}

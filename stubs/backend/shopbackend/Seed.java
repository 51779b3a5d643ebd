// Stand-in replacement of the shop's backend: the catalogue and settings it starts with, read from
// seed.json beside this file (on the class path as /shopbackend/seed.json). Each text that screens
// show has its Turkish beside it, in the field of the same name ending in "Tr".
package shopbackend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Seed {
    String video;
    List<String> social = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<Branch> branches = new ArrayList<>();
    List<Text> intro = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Group> optionGroups = new ArrayList<>();
    List<Page> menuPages = new ArrayList<>();
    List<Payment> payments = new ArrayList<>();
    List<Setting> settings = new ArrayList<>();
    List<Text> welcome = new ArrayList<>();

    static class City { String id, name; }
    static class Branch { String id, name, city, district, address, phone, mail, hours, image; double lat, lng, minOrder, deliveryFee; }
    static class Text { String title, titleTr, text, textTr, image; }
    static class Category { String id, name, nameTr, image, drink; List<Product> products = new ArrayList<>(); }
    static class Product { String id, name, nameTr, description, descriptionTr, image; double price; List<String> options = new ArrayList<>(); transient Category category; }
    /** type: "0", "2", "3" multi-select, "1" single-select, "5" ingredients that can be left out. */
    static class Group { String id, type, title, titleTr; List<Material> materials = new ArrayList<>(); }
    static class Material { String id, name, nameTr; double price; }
    static class Page { String title, titleTr, image; }
    static class Payment { String id, title, titleTr, image; }
    static class Setting { String key, name, nameTr, image; }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/shopbackend/seed.json")) {
            if (in == null) throw new IllegalStateException("shopbackend/seed.json is not on the class path");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            Seed seed = new Gson().fromJson(reader, Seed.class);
            for (Category c : seed.categories) for (Product p : c.products) p.category = c;
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Product product(String id) {
        for (Category c : categories) for (Product p : c.products) if (p.id.equals(id)) return p;
        return null;
    }

    Group group(String id) {
        for (Group g : optionGroups) if (g.id.equals(id.trim())) return g;
        return null;
    }

    Branch branch(String id) {
        for (Branch b : branches) if (b.id.equals(id)) return b;
        return null;
    }

    Payment payment(String id) {
        for (Payment p : payments) if (p.id.equals(id)) return p;
        return null;
    }
}

/*
 * Defines a fixed two-level set of expense categories, each identified by a Long id from 1 to 62,
 * plus two lookup tables keyed by those same ids. buildCategoryTree resolves display names through
 * a Context and returns eleven groups, each listing its own leaf entries. The two maps hold only
 * Android resource ids, so they can be read without a Context and turned into text or images
 * later. For every id, the drawable and string resource in the maps are the same ones the tree
 * assigns to that id, so adding or changing a category means editing all three places the same
 * way.
 */
package app.category

import android.content.Context
import app.expense.model.SubCategory
import com.elrivio.wally.R

/**
 * No state is kept apart from the two maps, which are created per instance. The tree is never
 * cached and is rebuilt on each call. Members can be used in any order. Because the maps are
 * mutable HashMap values, an entry a caller adds or removes is seen only through that same
 * instance.
 */
class CategoryCatalog{

    /**
     * Every name is resolved with context.getString at call time, so the text follows the
     * Context's configuration at that moment and then stays fixed in the returned objects. After a
     * language change, the tree has to be built again to show the new text. A new ArrayList is
     * created per call, so a caller may sort or edit the result without affecting later calls. No
     * lookup by id is offered here. To find an entry by id, a caller walks the groups and then
     * each group's categories, or uses the maps below for just the icon or label.
     */
    fun buildCategoryTree(context: Context): ArrayList<SubCategory> {
        // Groups appear in this list order, which is not id order; for example, Investment (51)
        // comes before Other (50). Each group's first child repeats the group's own id, name and
        // icon, so a group id occurs twice: once as the group and once as its first child. Apart
        // from that, every id from 1 to 62 appears exactly once as a child, 62 children across
        // eleven groups. Low ids are scattered: id 2 sits under group 28 and id 4 under group 37,
        // so a child's id tells nothing about its group. Leaves pass three positional arguments
        // and no child list.
        return arrayListOf(

            /* ================= GROCERIES ================= */
            SubCategory(
                id = 1L,
                name = context.getString(R.string.category_groceries),
                resourceId = R.drawable.category_round_grocery,
                categories = arrayListOf(
                    SubCategory(1L, context.getString(R.string.category_groceries), R.drawable.category_round_grocery),
                    SubCategory(21L, context.getString(R.string.category_staples), R.drawable.category_staples),
                    SubCategory(22L, context.getString(R.string.category_snacks), R.drawable.category_snacks),
                    SubCategory(23L, context.getString(R.string.category_beverages), R.drawable.category_beverages),
                    SubCategory(24L, context.getString(R.string.category_instant), R.drawable.category_instant),
                    SubCategory(25L, context.getString(R.string.category_veggies), R.drawable.category_veggies),
                    SubCategory(26L, context.getString(R.string.category_fruits), R.drawable.category_fruits),
                    SubCategory(27L, context.getString(R.string.category_meat), R.drawable.category_meat)
                )
            ),

            /* ================= FOOD ================= */
            SubCategory(
                id =28L,
                name = context.getString(R.string.category_food),
                resourceId = R.drawable.category_food,
                categories = arrayListOf(
                    SubCategory(28L, context.getString(R.string.category_food), R.drawable.category_food),
                    SubCategory(29L, context.getString(R.string.category_restaurant), R.drawable.category_restaurant),
                    SubCategory(16L, context.getString(R.string.category_bar), R.drawable.category_round_local_bar),
                    SubCategory(17L, context.getString(R.string.category_cafe), R.drawable.category_round_local_cafe),
                    SubCategory(2L, context.getString(R.string.category_fast_food), R.drawable.category_round_fastfood),
                    SubCategory(30L, context.getString(R.string.category_breakfast), R.drawable.category_breakfast),
                    SubCategory(31L, context.getString(R.string.category_lunch), R.drawable.category_round_lunch),
                    SubCategory(32L, context.getString(R.string.category_dinner), R.drawable.category_round_dinner)
                )
            ),

            /* ================= SHOPPING ================= */
            SubCategory(
                id =3L,
                name = context.getString(R.string.category_shopping),
                resourceId = R.drawable.category_round_shopping_basket,
                categories = arrayListOf(
                    SubCategory(3L, context.getString(R.string.category_shopping), R.drawable.category_round_shopping_basket),
                    SubCategory(33L, context.getString(R.string.category_clothes), R.drawable.category_clothing),
                    SubCategory(34L, context.getString(R.string.category_footwear), R.drawable.category_footwear),
                    SubCategory(35L, context.getString(R.string.category_jewellery), R.drawable.category_jewellery),
                    SubCategory(36L, context.getString(R.string.category_furniture), R.drawable.category_round_furniture)
                )
            ),

            /* ================= VEHICLE ================= */
            SubCategory(
                id = 37L,
                name = context.getString(R.string.category_vehicle),
                resourceId = R.drawable.category_vehicle,
                categories = arrayListOf(
                    SubCategory(37L, context.getString(R.string.category_vehicle), R.drawable.category_vehicle),
                    SubCategory(4L, context.getString(R.string.category_fuel), R.drawable.category_round_local_gas_station),
                    SubCategory(38L, context.getString(R.string.category_repair), R.drawable.category_repair),
                    SubCategory(18L, context.getString(R.string.category_carwash), R.drawable.category_round_local_car_wash)
                )
            ),

            /* ================= BILLS ================= */
            SubCategory(
                id = 39L,
                name = context.getString(R.string.category_bill),
                resourceId = R.drawable.category_bill,
                categories = arrayListOf(
                    SubCategory(39L, context.getString(R.string.category_bill), R.drawable.category_bill),
                    SubCategory(5L, context.getString(R.string.category_phone), R.drawable.category_round_local_phone),
                    SubCategory(6L, context.getString(R.string.category_dth), R.drawable.category_dth),
                    SubCategory(7L, context.getString(R.string.category_electricity), R.drawable.category_electricity),
                    SubCategory(40L, context.getString(R.string.category_wifi), R.drawable.category_wifi),
                    SubCategory(58L, context.getString(R.string.category_card), R.drawable.category_card),
                    SubCategory(59L, context.getString(R.string.category_tax), R.drawable.category_tax)
                )
            ),

            /* ================= HOUSING ================= */
            SubCategory(
                id = 41L,
                name = context.getString(R.string.category_housing),
                resourceId = R.drawable.category_housing,
                categories = arrayListOf(
                    SubCategory(41L, context.getString(R.string.category_housing), R.drawable.category_housing),
                    SubCategory(42L, context.getString(R.string.category_rent), R.drawable.category_rent),
                    SubCategory(43L, context.getString(R.string.category_cleaning), R.drawable.category_cleaning),
                    SubCategory(44L, context.getString(R.string.category_cooking), R.drawable.category_cooking),
                    SubCategory(45L, context.getString(R.string.category_emi), R.drawable.category_emi)
                )
            ),

            /* ================= TRANSPORT ================= */
            SubCategory(
                id = 46L,
                name = context.getString(R.string.category_transport),
                resourceId = R.drawable.category_transportation,
                categories = arrayListOf(
                    SubCategory(46L, context.getString(R.string.category_transport), R.drawable.category_transportation),
                    SubCategory(10L, context.getString(R.string.category_taxi), R.drawable.category_round_local_taxi),
                    SubCategory(14L, context.getString(R.string.category_bus), R.drawable.category_round_directions_bus),
                    SubCategory(15L, context.getString(R.string.category_flight), R.drawable.category_round_flight),
                    SubCategory(47L, context.getString(R.string.category_train), R.drawable.category_train)
                )
            ),

            /* ================= HEALTH ================= */
            SubCategory(
                id = 48L,
                name = context.getString(R.string.category_med),
                resourceId = R.drawable.category_med,
                categories = arrayListOf(
                    SubCategory(48L, context.getString(R.string.category_med), R.drawable.category_med),
                    SubCategory(11L, context.getString(R.string.category_hospital), R.drawable.category_round_local_hospital),
                    SubCategory(19L, context.getString(R.string.category_pharmacy), R.drawable.category_round_local_pharmacy),
                )
            ),

            /* ================= ENTERTAINMENT ================= */
            SubCategory(
                id = 49L,
                name = context.getString(R.string.category_entertainment),
                resourceId = R.drawable.category_entertainment,
                categories = arrayListOf(
                    SubCategory(49L, context.getString(R.string.category_entertainment), R.drawable.category_entertainment),
                    SubCategory(8L, context.getString(R.string.category_netflix), R.drawable.category_netflix),
                    SubCategory(9L, context.getString(R.string.category_prime), R.drawable.category_prime),
                    SubCategory(20L, context.getString(R.string.category_movies), R.drawable.category_round_local_movies),
                    SubCategory(60L, context.getString(R.string.category_disney), R.drawable.category_disney),
                    SubCategory(61L, context.getString(R.string.category_youtube), R.drawable.category_youtube),
                    SubCategory(62L, context.getString(R.string.category_gaming), R.drawable.category_gaming)
                )
            ),

            /* ================= INVESTMENT ================= */
            SubCategory(
                id = 51L,
                name = context.getString(R.string.category_investment),
                resourceId = R.drawable.category_investment,
                categories = arrayListOf(
                    SubCategory(51L, context.getString(R.string.category_investment), R.drawable.category_investment),
                    SubCategory(52L, context.getString(R.string.category_mutual), R.drawable.category_mutual),
                    SubCategory(53L, context.getString(R.string.category_stocks), R.drawable.category_stocks),
                    SubCategory(54L, context.getString(R.string.category_rd), R.drawable.category_rd),
                    SubCategory(55L, context.getString(R.string.category_fd), R.drawable.category_fd),
                    SubCategory(56L, context.getString(R.string.category_ppf), R.drawable.category_ppf),
                    SubCategory(57L, context.getString(R.string.category_epf), R.drawable.category_epf)
                )
            ),

            /* ================= OTHER ================= */
            SubCategory(
                id = 50L,
                name = context.getString(R.string.category_other),
                resourceId = R.drawable.category_other,
                categories = arrayListOf(
                    SubCategory(50L, context.getString(R.string.category_other), R.drawable.category_other),
                    SubCategory(12L, context.getString(R.string.category_laundry), R.drawable.category_round_local_laundry_service),
                    SubCategory(13L, context.getString(R.string.category_hotel), R.drawable.category_round_hotel)
                )
            )
        )
    }

    /**
     * Maps each id from 1 through 62, with no gaps, to the drawable the tree uses for that id. For
     * a group id, that is the icon shared by the group and its repeated first child. Since the map
     * is keyed only by id, a stored id can get its icon without building the tree or having a
     * Context; for example, iconResIds[31L] yields R.drawable.category_round_lunch. Looking up an
     * id outside 1..62 with the get operator returns null, so callers receive an Int? and must
     * handle the missing case.
     */
    val iconResIds: HashMap<Long, Int> = hashMapOf(
        1L to R.drawable.category_round_grocery,
        2L to R.drawable.category_round_fastfood,
        3L to R.drawable.category_round_shopping_basket,
        4L to R.drawable.category_round_local_gas_station,
        5L to R.drawable.category_round_local_phone,
        6L to R.drawable.category_dth,
        7L to R.drawable.category_electricity,
        8L to R.drawable.category_netflix,
        9L to R.drawable.category_prime,
        10L to R.drawable.category_round_local_taxi,
        11L to R.drawable.category_round_local_hospital,
        12L to R.drawable.category_round_local_laundry_service,
        13L to R.drawable.category_round_hotel,
        14L to R.drawable.category_round_directions_bus,
        15L to R.drawable.category_round_flight,
        16L to R.drawable.category_round_local_bar,
        17L to R.drawable.category_round_local_cafe,
        18L to R.drawable.category_round_local_car_wash,
        19L to R.drawable.category_round_local_pharmacy,
        20L to R.drawable.category_round_local_movies,
        21L to R.drawable.category_staples,
        22L to R.drawable.category_snacks,
        23L to R.drawable.category_beverages,
        24L to R.drawable.category_instant,
        25L to R.drawable.category_veggies,
        26L to R.drawable.category_fruits,
        27L to R.drawable.category_meat,
        28L to R.drawable.category_food,
        29L to R.drawable.category_restaurant,
        30L to R.drawable.category_breakfast,
        31L to R.drawable.category_round_lunch,
        32L to R.drawable.category_round_dinner,
        33L to R.drawable.category_clothing,
        34L to R.drawable.category_footwear,
        35L to R.drawable.category_jewellery,
        36L to R.drawable.category_round_furniture,
        37L to R.drawable.category_vehicle,
        38L to R.drawable.category_repair,
        39L to R.drawable.category_bill,
        40L to R.drawable.category_wifi,
        41L to R.drawable.category_housing,
        42L to R.drawable.category_rent,
        43L to R.drawable.category_cleaning,
        44L to R.drawable.category_cooking,
        45L to R.drawable.category_emi,
        46L to R.drawable.category_transportation,
        47L to R.drawable.category_train,
        48L to R.drawable.category_med,
        49L to R.drawable.category_entertainment,
        50L to R.drawable.category_other,
        51L to R.drawable.category_investment,
        52L to R.drawable.category_mutual,
        53L to R.drawable.category_stocks,
        54L to R.drawable.category_rd,
        55L to R.drawable.category_fd,
        56L to R.drawable.category_ppf,
        57L to R.drawable.category_epf,
        58L to R.drawable.category_card,
        59L to R.drawable.category_tax,
        60L to R.drawable.category_disney,
        61L to R.drawable.category_youtube,
        62L to R.drawable.category_gaming

        )

    /**
     * Maps the same 62 ids to string resource ids rather than to text. The label is resolved only
     * when a caller passes the Int to getString, and it then follows the locale in effect at that
     * time, unlike the names already fixed in objects from buildCategoryTree. Each resource
     * matches the one the tree uses for that id. For example, 33L gives R.string.category_clothes,
     * while iconResIds gives R.drawable.category_clothing, so the two maps name their resources
     * differently but describe the same category. An unknown id returns null here too.
     */
    val labelResIds: HashMap<Long, Int> = hashMapOf(
        1L to R.string.category_groceries,
        2L to R.string.category_fast_food,
        3L to R.string.category_shopping,
        4L to R.string.category_fuel,
        5L to R.string.category_phone,
        6L to R.string.category_dth,
        7L to R.string.category_electricity,
        8L to R.string.category_netflix,
        9L to R.string.category_prime,
        10L to R.string.category_taxi,
        11L to R.string.category_hospital,
        12L to R.string.category_laundry,
        13L to R.string.category_hotel,
        14L to R.string.category_bus,
        15L to R.string.category_flight,
        16L to R.string.category_bar,
        17L to R.string.category_cafe,
        18L to R.string.category_carwash,
        19L to R.string.category_pharmacy,
        20L to R.string.category_movies,
        21L to R.string.category_staples,
        22L to R.string.category_snacks,
        23L to R.string.category_beverages,
        24L to R.string.category_instant,
        25L to R.string.category_veggies,
        26L to R.string.category_fruits,
        27L to R.string.category_meat,
        28L to R.string.category_food,
        29L to R.string.category_restaurant,
        30L to R.string.category_breakfast,
        31L to R.string.category_lunch,
        32L to R.string.category_dinner,
        33L to R.string.category_clothes,
        34L to R.string.category_footwear,
        35L to R.string.category_jewellery,
        36L to R.string.category_furniture,
        37L to R.string.category_vehicle,
        38L to R.string.category_repair,
        39L to R.string.category_bill,
        40L to R.string.category_wifi,
        41L to R.string.category_housing,
        42L to R.string.category_rent,
        43L to R.string.category_cleaning,
        44L to R.string.category_cooking,
        45L to R.string.category_emi,
        46L to R.string.category_transport,
        47L to R.string.category_train,
        48L to R.string.category_med,
        49L to R.string.category_entertainment,
        50L to R.string.category_other,
        51L to R.string.category_investment,
        52L to R.string.category_mutual,
        53L to R.string.category_stocks,
        54L to R.string.category_rd,
        55L to R.string.category_fd,
        56L to R.string.category_ppf,
        57L to R.string.category_epf,
        58L to R.string.category_card,
        59L to R.string.category_tax,
        60L to R.string.category_disney,
        61L to R.string.category_youtube,
        62L to R.string.category_gaming
    )
}

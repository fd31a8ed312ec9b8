package com.selsadex.bhandroid.adapter;

/**
 * Helper class to create a HTML formatted webpage with a CSS,JS framework
 * and the javascript methods used to fill it.
 */
public class HtmlTemplate {

    String title;
    String date;
    String author;
    String image;
    String caption;
    String content;

    /**
     * Main function that generates the complete HTML page
     * @param listTitle article title
     * @param listDate article date
     * @param listImage_url slide image url
     * @param listImage_caption slide caption
     * @param listAuthor article author
     * @param content article body HTML
     * @return the complete HTML page
     */
    public static String getHtml(String listTitle, String listDate, String listImage_url, String listImage_caption, String listAuthor, String content) {
        // Each fragment has exactly one %s, filled by String.format below. Any literal percent
        // sign added to these fragments must be written %% or formatting fails.
        String slides = "<img ng-repeat=\"slide in slides\" class=\"slide slide-animation nonDraggableImage\" ng-swipe-right=\"nextSlide()\" ng-swipe-left=\"prevSlide()\" ng-hide=\"!isCurrentSlideIndex($index)\" ng-src=\"%s\">";
        String nav = "<nav class=\"nav\"><div class=\"wrapper\"><ul class=\"dots\"><li class=\"dot\" ng-repeat=\"slide in slides\"><a href=\"#\" ng-class=\"{'active':isCurrentSlideIndex($index)}\" ng-click=\"setCurrentSlideIndex($index);\">%s</a></li></ul></div></nav>";
        String caption = "<div class=\"caption\" ng-repeat=\"slide in slides\" ng-class=\"{'active':isCurrentSlideIndex($index)}\">%s</div>";
        String sContent = "<div id=\"content\" ng-bind-html=\"content\">%s</div>";

        // The fragments repeat over the Angular slides list, but each carries only the single URL
        // or caption passed in.
        slides = String.format(slides, listImage_url);
        // The same caption fills both the dot label and the caption block.
        nav = String.format(nav, listImage_caption);
        caption = String.format(caption,listImage_caption);
        // The content is inserted as given. A null argument, here or in the concatenated fields
        // below, appears as the text "null".
        sContent = String.format(sContent, content);

        // The css/, libs/ and js/ paths are relative, so the page must be loaded with a base URL
        // where those files exist. The scripts load in order: jQuery, then Angular, then its
        // modules, then the app scripts, because each depends on those before it.
        return
        "<!DOCTYPE html>"+
                "<html ng-app=\"website\">"+
                "<head>"+
                    "<meta charset=\"utf-8\">"+
                    "<title>WebViewModule HTML</title>"+
                    "<link rel=\"stylesheet\" href=\"css/bootstrap.css\">"+
                    "<link rel=\"stylesheet\" href=\"css/styles.css\">"+
                "</head>"+
                "<body ng-controller=\"MainCtrl\">"+
                    "<div id=\"title\">" + listTitle + "</div>"+
                    "<div id=\"date\" align=\"right\">" + listDate + "</div>"+
                    "<div class=\"slider\" ng-hide=\"!hasSlides()\">"+
                        slides+
                        "<div ng-hide=\"!hasMoreThan1Slide()\">"+
                            "<a class=\"arrow prev\" href=\"#\" ng-click=\"nextSlide()\"></a>"+
                            "<a class=\"arrow next\" href=\"#\" ng-click=\"prevSlide()\"></a>"+
                        nav+
                        "</div>"+
                    "</div>"+
                    caption+
                    "</div>"+
                    "<div id=\"author\" ng-hide=\"!hasAuthor()\">by: " + listAuthor + "</div>"+
                    sContent +
                    "<script src=\"libs/jquery.min.js\"></script>"+
                    "<script src=\"libs/angular.min.js\"></script>"+
                    "<script src=\"libs/angular-animate.min.js\"></script>"+
                    "<script src=\"libs/angular-touch.min.js\"></script>"+
                    "<script src=\"libs/angular-sanitize.min.js\"></script>"+
                    "<script src=\"libs/TweenMax.min.js\"></script>"+
                    "<script src=\"js/app.js\"></script>"+
                    "<script type=\"text/javascript\" src=\"js/webviewmodule.js\"></script>"+
                "</body>"+
                "</html>";
    }

    /**
     * Gets the javascript function used for interfacing internally with the module
     * @return the javascript source
     */
    public String getModuleJS() {
        // Builds a global webViewJS object whose setters write into the body's Angular scope and
        // call $apply to re-render. It must run after the page's Angular app has started, or
        // scope() has nothing to return. setImages renames each entry's url to image and keeps
        // caption.
        return
        // sets the title of the article
        "var webViewJS = {setTitle: function(title) {" +
                "var scope = angular.element(document.body).scope();" +
                "scope.title = title;" +
                "scope.$apply();" +
            "}," +

                // sets the images for the slider
            "setImages: function(imagesArray) {" +
                "var dictArray = new Array();" +
                "for(var i=0; i<imagesArray.length; i++) {" +
                    "dictArray.push({image: imagesArray[i].url, caption: imagesArray[i].caption});" +
                "}" +
                "var scope = angular.element(document.body).scope();" +
                "scope.slides = dictArray;" +
                "scope.$apply();" +
            "}," +

                // set the HTML content of the article
            "setContent: function(content) {" +
                "var scope = angular.element(document.body).scope();" +
                "scope.content = content;" +
                "scope.$apply();" +
            "}," +

                // set the date for the article
            "setDate: function(date) {" +
                "var scope = angular.element(document.body).scope();" +
                "scope.date = date;" +
                    "scope.$apply();" +
            "}," +

                // set the author of the article
            "setAuthor: function(author) {" +
                "var scope = angular.element(document.body).scope();" +
                "scope.author = author;" +
                "scope.$apply();" +
            "}" +
        "}";
    }
}
